package app.time

/** This duration (seconds) as the car cards show it (TimeFormatter.formatDuration). */
fun Long.format(seconds: Boolean): String = TimeFormatter.formatDuration(this, seconds)

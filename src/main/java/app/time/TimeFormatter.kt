package app.time

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The app's clock and time texts. Times are epoch seconds, as the dispatch server sends them.
 */
object TimeFormatter {
    private val clock = DateTimeFormatter.ofPattern("HH:mm")
    private val dateTime = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")

    /** Now, in epoch seconds. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis() / 1000

    /** Now, in epoch milliseconds. */
    @JvmStatic
    fun nowMillis(): Long = System.currentTimeMillis()

    /** Now, in epoch seconds: the timestamp of a status update. */
    @JvmStatic
    fun timestamp(): Long = now()

    /** Clock time (HH:mm) of an epoch-seconds time, in the device's zone. */
    @JvmStatic
    fun formatTime(time: Long): String = clock.format(Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()))

    /** Date and clock time of an epoch-seconds time, in the device's zone. */
    @JvmStatic
    fun format(time: Long): String = dateTime.format(Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()))

    /** A duration in seconds as H:MM, with :SS added when [seconds] is set. */
    @JvmStatic
    @JvmOverloads
    fun formatDuration(duration: Long, seconds: Boolean = true): String {
        val h = duration / 3600
        val m = duration % 3600 / 60
        val s = duration % 60
        return if (seconds) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(h, m)
    }
}

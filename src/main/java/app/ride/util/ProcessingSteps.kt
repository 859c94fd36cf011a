package app.ride.util

/** The design library's text steps. */
object ProcessingSteps {
    /** A button's text in capitals; no text stays null. */
    @JvmStatic
    fun formatText(text: CharSequence?): String? = text?.toString()?.uppercase()
}

package app.model

/** Width class of the screen (AppTheme.sizeClass); SMALL_WIDTH drops the seconds from the top bar timer. */
enum class WidthSizeClass {
    SMALL_WIDTH, LARGE_WIDTH
}

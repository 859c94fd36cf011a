package app.menu

/** The colour themes the main menu offers; [value] is the name stored in ThemeSelectedSetting (ThemeClickHandler's names). */
enum class MenuOption(val value: String) {
    STANDARD("default"),
    DARK("dark"),
    GREEN("green"),
    PINK("pink"),
}

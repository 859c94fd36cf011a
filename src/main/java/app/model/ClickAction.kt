package app.model

/** What a tap on a settings line does (SettingsBoxLine.onClickAction). */
fun interface ClickAction {
    fun onClick()
}

package app.featureflags

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import app.model.DialogState
import app.model.AppMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.permissions.AppState
import androidx.compose.ui.unit.dp

/**
 * Widths start as Dp.Unspecified, meaning not measured yet.
 */
class ScreenViewModel : ViewModel() {
    val screen: MutableStateFlow<Any?> = MutableStateFlow(AppMode.MAIN)
    val scrollState: MutableStateFlow<ScrollState> = MutableStateFlow(ScrollState(0))
    val busy: MutableStateFlow<Any?> = MutableStateFlow(false)
    val menuVisible: MutableStateFlow<Any?> = MutableStateFlow(false)
    val detailsVisible: MutableStateFlow<Any?> = MutableStateFlow(false)
    val expanded: MutableStateFlow<Any?> = MutableStateFlow(false)
    val dialogState: MutableStateFlow<Any?> = MutableStateFlow(DialogState())
    val firstWidth: MutableStateFlow<Any?> = MutableStateFlow(Dp.Unspecified)
    val secondWidth: MutableStateFlow<Any?> = MutableStateFlow(Dp.Unspecified)
    val maxWidth: MutableStateFlow<Dp> = MutableStateFlow(Dp.Unspecified)
    val otherWidth: MutableStateFlow<Any?> = MutableStateFlow(Dp.Unspecified)
    val thirdWidth: MutableStateFlow<Any?> = MutableStateFlow(Dp.Unspecified)
    val fourthWidth: MutableStateFlow<Any?> = MutableStateFlow(Dp.Unspecified)
    val title: MutableStateFlow<Any?> = MutableStateFlow("")
    val note: MutableStateFlow<Any?> = MutableStateFlow("")


    fun hideMenu() {
        menuVisible.value = false
    }

    fun hideDetails() {
        detailsVisible.value = false
    }

    fun setMaxWidth(width: Float) {
        val currentMax = maxWidth.value as Dp
        // Dp.Unspecified is NaN, so > against it is false; the explicit checks let the first width
        // through. maxWidth only grows, and only past otherWidth. Example: with current 120 and
        // other 150, a width of 140 is ignored.
        if (Dp(width) > currentMax || currentMax == Dp.Unspecified) {
            val otherMax = otherWidth.value as Dp
            if (Dp(width) > otherMax || otherMax == Dp.Unspecified)
                maxWidth.value = Dp(width)
        }
    }

    fun setBusy(busy: Boolean) {
        this.busy.value = busy
    }

    fun setScreen(newScreen: AppMode?) {
        // Scrolling resets only on a real screen change, so repeating the current screen keeps the
        // position. The reset happens before the switch, so observers of screen see the fresh
        // ScrollState.
        if (screen.value != newScreen) {
            scrollState.value = ScrollState(0)
            screen.value = newScreen
        }
    }

    fun setTitle(title: String?) {
        this.title.value = title
    }

    fun setNote(text: String) {
        note.value = text
    }

    // uiA: the names the left, right, main and taximeter menus use
    /** Switches the main area to [mode] (the left menu's icons). */
    fun navigateTo(mode: AppMode) = setScreen(mode)

    /** The measured width of the left menu's message button (a Dp): kept with the other menu buttons' widths. */
    fun setMessagesExpanded(width: Any?) {
        if (width is Dp) setMaxWidth(width.value)
    }

    /** Opens or closes the taximeter menu ([detailsVisible]); [name] is not read. */
    fun setPopupOpen(open: Boolean, name: String) {
        detailsVisible.value = open
    }

    /** The screen shown in the main area, as [screen]. */
    val currentScreen: StateFlow<Any?> get() = screen

    /** The dialog state, as [dialogState]. */
    val activeDialog: StateFlow<Any?> get() = dialogState

    /** Shows the app's settings screen (the main menu's "App Konfiguration"). */
    fun openConfiguration() = setScreen(AppMode.SETTINGS)
    // uiC:
    /**
     * Space kept free above and below the main screen's content: above, the height of the right menu's top box (the
     * clock and the status icons), which [overlayHeight] posts as it is measured, so no screen starts under it.
     */
    val paddingTop: MutableStateFlow<Dp> = MutableStateFlow(0.dp)
    val paddingBottom: MutableStateFlow<Dp> = MutableStateFlow(0.dp)
    /** Height of the right menu's top box, posted while it is measured (app.overlay.OverlayLambda 1): [paddingTop]. */
    val overlayHeight: MutableStateFlow<Dp> get() = paddingTop
    /** The top bar's server icon shows online while this is true: the dispatch server link (SocketManager.connectedState). */
    val busyFlag: StateFlow<Boolean> get() = AppState.getSocketManager().connectedState
    /** The top bar's subtitle (a menu icon on narrow screens) opens and closes the main menu, which pops up beside it (DialogAction's menu toggle). */
    fun openSettings() = app.ui.dialog.DialogAction(this, 12).invoke()
    /** The current tariff (TaxiAppState.currentTariff). */
    val tariff: StateFlow<Int> get() = app.permissions.TaxiAppState.currentTariff
    /** Switches the screen, as [setScreen]. */
    fun setMode(mode: AppMode?) = setScreen(mode)
    /** The other menu's width ([otherWidth]); the map takes the screen width left by the two. */
    @Suppress("UNCHECKED_CAST")
    val minWidth: StateFlow<Dp> get() = otherWidth as StateFlow<Dp>
    /** The dialog (app.ui.dialog.DialogScreen) shows while this is true, with [dialogState]. */
    @JvmField
    val loadingFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /** The menu and details flags ([menuVisible], [detailsVisible]) under the names the dialog actions use. */
    @JvmField
    val menuOpen: MutableStateFlow<Any?> = menuVisible
    @JvmField
    val detailsOpen: MutableStateFlow<Any?> = detailsVisible
}

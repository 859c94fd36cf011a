/*
 * Holds one dialog's state as separate MutableStateFlows for the UI to observe. Each show method
 * rewrites the type, error text, message and content list to set up one kind of dialog, then sets
 * visible to true. All show methods except showPrinting set visible last, so visible turns true
 * only after the other fields hold their new values. The content list holds composable lambdas
 * built from BeginTripAction or LabelContent, each under a fixed key. The messageVisible flag is
 * separate from the dialog state and changes only through setMessageVisible.
 */
package app.featureflags

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModel
import app.menu.button.LabelContent
import app.overlay.OverlayInfo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A view model which holds the state of the dialog: whether it is visible, its type,
 * its message, its error text and its button content.
 */
class DialogViewModel : ViewModel() {
    /**
     * Starts false; the show methods in this class only ever set it to true.
     */
    val visible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val dialogType: MutableStateFlow<OverlayInfo> = MutableStateFlow(OverlayInfo.TEXT)
    val message = MutableStateFlow("")
    /**
     * Null only after showPrinting; every other show method resets it to an empty string, so
     * readers must tell null apart from empty.
     */
    val errorText = MutableStateFlow<String?>(null)
    /**
     * Each entry is a composable lambda taking a Composer and an Int; showUpdate stores two
     * entries here, showPrinting none and the other show methods one each.
     */
    val content = MutableStateFlow<List<Function2<Composer, Int, Any?>>>(emptyList())

    fun showMessage(message: String) {
        dialogType.value = OverlayInfo.MESSAGE
        // Resetting the error text on every show keeps an earlier dialog's error from carrying
        // over into this one.
        errorText.value = ""
        this.message.value = message
        content.value =
            listOf(
                composableLambdaInstance(
                    -1657117967,
                    true,
                    BeginTripAction(this, 6)
                )
            )
        visible.value = true
    }

    fun showForcedUpgrade(message: String) {
        dialogType.value = OverlayInfo.FORCED_UPGRADE
        errorText.value = ""
        // The message flow gets a fixed heading, and the caller's text appears only in the
        // LabelContent placed in content.
        this@DialogViewModel.message.value = "Opdatering af Taxi Tablet klar!"
        content.value =
            listOf(
                composableLambdaInstance(
                    653609475,
                    true,
                    LabelContent(message, 6)
                )
            )
        visible.value = true
    }

    fun showText(text: String) {
        dialogType.value = OverlayInfo.TEXT
        errorText.value = ""
        this.message.value = text
        content.value =
            listOf(
                composableLambdaInstance(
                    365647319,
                    true,
                    BeginTripAction(this, 3)
                )
            )
        visible.value = true
    }

    fun showPrinting() {
        dialogType.value = OverlayInfo.PRINTING
        // This is the only place that clears the error text to null instead of an empty string.
        errorText.value = null
        message.value = "Udskriver ...."
        visible.value = true
        // Unlike the other show methods, visible becomes true before the content list is cleared,
        // and the list is left empty.
        content.value = emptyList()
    }

    /** showPrinting, under the name ReceiptPrinter calls before it builds a receipt. */
    fun startDelay() = showPrinting()

    fun showRideReturned(m: String) {
        dialogType.value = OverlayInfo.RIDE_RETURNED
        errorText.value = ""
        // The name m goes in front of a fixed sentence, so an empty m leaves the message starting
        // with a space.
        message.value =
            m + " har trukket turen tilbage."
        content.value =
            listOf(
                composableLambdaInstance(
                    1642236291,
                    true,
                    BeginTripAction(this, 1)
                )
            )
        visible.value = true
    }

    fun showUpdate(message: String) {
        dialogType.value = OverlayInfo.UPDATE
        errorText.value = ""
        this.message.value = "Opdatering af Taxi Tablet klar!"
        // Like showForcedUpgrade, the heading is fixed and the argument goes into LabelContent,
        // but a BeginTripAction entry comes first, so content holds two lambdas in that order.
        content.value =
            listOf<Function2<Composer, Int, Any?>>(
                composableLambdaInstance(
                    1386561827, true, BeginTripAction(this, 4)
                ),
                composableLambdaInstance(
                    501826020,
                    true,
                    LabelContent(message, 5)
                )
            )
        visible.value = true
    }

    fun showError(message: String) {
        dialogType.value = OverlayInfo.ERROR
        errorText.value = ""
        this.message.value = message
        content.value =
            listOf(
                composableLambdaInstance(
                    2056093021,
                    true,
                    BeginTripAction(this, 0)
                )
            )
        visible.value = true
    }

    // tel4: the message popup
    /** Whether the popup with the last server message (AppState.messageViewModel: its sender and text) shows. */
    val messageVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Writes only messageVisible and leaves the dialog's visible flag and type unchanged.
     */
    fun setMessageVisible(visible: Boolean) {
        messageVisible.value = visible
    }
}

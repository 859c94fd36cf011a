package reader.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.cardreader.CardReaderErrorCode
import app.cardreader.ReaderConnectionType
import app.reader.ReaderDevice
import app.reader.ReaderListener
import app.theme2.AppTheme
import app.ui.button.NormalFillWidthButton
import app.ui.layout.EmptyMessage
import com.fenvevo.reader.core.garnetec.model.EnterTipResponse
import com.fenvevo.reader.core.garnetec.model.GarneTecDeviceInfo
import com.fenvevo.reader.core.model.ReaderResponse
import kotlinx.coroutines.flow.MutableStateFlow
import reader.protocol.MessageException
import ui.overlay.layout.AlphaBox
import ui.overlay.layout.SimpleOverlay

/**
 * The app's listener of the card reader: what the reader last reported ([state]) and what it asks
 * or tells the driver ([prompt]). Each shows in its overlay until the driver closes it.
 */
object ReaderCallbacks : ReaderListener {
    @JvmField val state = MutableStateFlow<String?>(null)
    @JvmField val prompt = MutableStateFlow<String?>(null)

    /** The reader's overlays: its state, and its prompt above it. */
    @Composable
    fun overlay() {
        ReaderCallbackA()
        ReaderCallbackB()
    }

    override fun onStarted(reader: ReaderDevice) { state.value = "Kortlæser forbundet" }

    override fun onReady(reader: ReaderDevice) { state.value = "Kortlæser klar" }

    override fun onStopped(reader: ReaderDevice) { state.value = "Kortlæser afbrudt" }

    override fun onDeviceInfoReceived(reader: ReaderDevice) {
        state.value = "Kortlæser ${(reader.deviceInfo as? GarneTecDeviceInfo)?.i ?: ""}".trim()
    }

    override fun onDeviceInfoError(me: MessageException, connectionType: ReaderConnectionType?) {
        state.value = "Kortlæserens oplysninger kunne ikke læses"
    }

    override fun onError(reader: ReaderDevice, responses: List<ReaderResponse>?, errorCode: CardReaderErrorCode) {
        state.value = "Kortlæserfejl: ${(errorCode as? Enum<*>)?.name ?: errorCode}"
    }

    override fun onDisplayTextPleaseWait(reader: ReaderDevice) { prompt.value = "Vent venligst" }

    override fun onWaitingForCardResultGarneTec(reader: ReaderDevice, rc: ReaderResponse) { prompt.value = "Indsæt kort" }

    override fun onCardStatusResult(reader: ReaderDevice, rc: ReaderResponse) { prompt.value = "Kort læst" }

    override fun onEnteredProtectedMode(reader: ReaderDevice, rc: ReaderResponse) { prompt.value = "Sikker forbindelse" }

    override fun onPrepareFileLoadResult(reader: ReaderDevice) { prompt.value = "Opdatering forberedt" }

    override fun onLoadFileResult(reader: ReaderDevice) { prompt.value = "Opdatering indlæst" }

    override fun onProcessedMessage(reader: ReaderDevice, responses: List<ReaderResponse>) { prompt.value = "Kortlæseren har svaret" }

    override fun onTipResponseReceived(tipResponse: EnterTipResponse) {
        prompt.value = if (tipResponse.mIsProcessCanceled || tipResponse.mIsProcessTimeout) "Drikkepenge afbrudt" else "Drikkepenge valgt"
    }
}

/** The reader's state, while there is one to show. */
@Composable
fun ReaderCallbackA() = ReaderMessage(ReaderCallbacks.state)

/** The reader's prompt, while there is one to show. */
@Composable
fun ReaderCallbackB() = ReaderMessage(ReaderCallbacks.prompt)

/** [source]'s text over the dimmed screen; "OK", or a tap beside it, closes it. */
@Composable
private fun ReaderMessage(source: MutableStateFlow<String?>) {
    val text by source.collectAsState()
    text?.let { message ->
        AlphaBox(true, { source.value = null }, 9f) {
            SimpleOverlay(null, { NormalFillWidthButton("OK") { source.value = null } }) {
                EmptyMessage(text = message, style = AppTheme.typography.body)
            }
        }
    }
}

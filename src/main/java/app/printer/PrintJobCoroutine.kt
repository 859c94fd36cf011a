package app.printer

import app.featureflags.DialogViewModel
import app.featureflags.FeatureFlagsViewModel
import app.overlay.OverlayInfo
import app.printer2.ThermalPrinter
import app.util3.AppUtils
import kotlinx.coroutines.*

class PrintJobCoroutine(
    private val variant: Int,
    private val session: ReceiptPrinter,
    private val settings: FeatureFlagsViewModel,
    private val uiState: DialogViewModel,
    // The lines as they stand when the job is made: a builder that runs meanwhile refills the
    // printer's shared buffer without changing what this job prints.
    private val lines: List<Element> = ArrayList(session.lines)
) {

    suspend fun run() {
        if (variant == 0) {
            printReceipt()
        } else {
            printWithTimeout()
        }
    }

    private suspend fun printReceipt() {
        session.statusText.value = ""

        // An empty write before and after the connection check
        fun sendStart() = session.sendBytes(byteArrayOf())
        sendStart()

        // Not connected: try once, wait 250 ms, then keep retrying every 1200 ms
        if (!isConnected()) {
            withContext(Dispatchers.IO) { connectPrinter(session) }
            delay(250)
            while (!isConnected()) {
                withContext(Dispatchers.IO) { connectPrinter(session) }
                delay(1200)
                session.statusText.value = ""
            }
        }

        sendStart()

        val printer: RenderCodec = when (settings.driverTypeRepositoryFlag.value) {
            PrinterModel.ESCPOS -> AppUtils(18)
            PrinterModel.STAR -> ThermalPrinter()
        }

        lines.forEach { line ->
            when (line) {
                is Feed -> {
                    // One line feed byte per fed line
                    val payload = ByteArray(line.lines) { 10 }
                    session.sendBytes(payload)
                }
                is TextItem -> {
                    val payload = printer.encodeFeed(line)
                    session.sendBytes(payload)
                }
                is Image -> {
                    val payload = printer.encodeImage(line)
                    session.sendBytes(payload)
                }
                else -> {
                    session.sendBytes(byteArrayOf(10))
                }
            }
        }
        session.clearLines()

        val scope = CoroutineScope(Dispatchers.IO)
        // The printing dialog closes a second after the last line is sent.
        scope.launch { delay(1000); uiState.visible.value = false }
    }

    private suspend fun printWithTimeout() {
        // Show an error dialog when printing does not finish within 5 seconds
        try {
            withTimeout(5000) {
                PrintJobCoroutine(0, session, settings, uiState, lines).run()
            }
        } catch (e: TimeoutCancellationException) {
            uiState.dialogType.value = OverlayInfo.ERROR
            uiState.errorText.value = null
            uiState.message.value = "Kunne ikke udskrive, tjek tilsluttet printer!"
            uiState.visible.value = true
            uiState.content.value = emptyList()
        }
    }

    private fun isConnected(): Boolean {
        return session.socket?.isConnected == true
    }
}

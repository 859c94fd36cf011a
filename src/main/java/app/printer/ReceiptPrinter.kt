/*
 * Builds printable slips for a tour, or a test page, as a list of Element values, and launches a
 * background PrintJobCoroutine to print them on a paired Bluetooth printer. Each builder clears
 * the shared lines list and fills it in paper order with Feed, TextItem and Image entries. It then
 * calls print(), which picks the device from the address held in the Bluetooth view model and
 * starts the job under a mutex. Only the job runs under that lock; building the lines does not, so
 * builders must not run at the same time on different threads. Connection state, status text and
 * the paired-device list are exposed as state flows, and sendBytes writes raw bytes to the open
 * socket.
 */
package app.printer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import app.model.NoteType
import app.model.TimeOption
import app.permissions.AppState
import app.tablet.util.BaseUtils
import app.tour2.TourDenormalized
import eu.calvelio.taxi_tablet.Taxi_Tablet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.io.OutputStream
import java.util.UUID

/**
 * The application instance is used only to look up the Bluetooth system service; it is not kept as
 * a field.
 */
class ReceiptPrinter(app: Taxi_Tablet) {
    /**
     * Starts as DISCONNECTED, and sendBytes sets it back to DISCONNECTED after a write failure.
     */
    val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)

    val statusText = MutableStateFlow("")

    /**
     * Filled by loadPairedDevices; it stays empty until that method is called.
     */
    val pairedDevices = MutableStateFlow<List<BluetoothDevice>>(emptyList())

    /**
     * The safe cast leaves this null when the service is not a BluetoothManager, and then the
     * adapter is null too.
     */
    private val bluetoothManager =
        app.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    /**
     * A null adapter makes isBluetoothEnabled return false and gives loadPairedDevices an empty
     * list.
     */
    val bluetoothAdapter: BluetoothAdapter? = bluetoothManager?.adapter
    /**
     * Public and mutable; sendBytes closes and nulls both the socket and the stream when a write
     * throws.
     */
    var socket: BluetoothSocket? = null
    var outputStream: OutputStream? = null
    /**
     * Set by print() only when the stored address is a full 17-character MAC; otherwise the
     * previously chosen device is kept.
     */
    var device: BluetoothDevice? = null

    val uuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    /**
     * Shared buffer for every print method. Each builder clears it first, so one call's content
     * never carries into the next; each print job takes a copy of it when it is made.
     */
    @JvmField
    val lines: ArrayList<Element> = ArrayList()

    /** Held by the print job that is sending, so that jobs print one after another, in order. */
    private val printing = Mutex()

    /**
     * Returns false both when Bluetooth is off and when there is no adapter.
     */
    fun isBluetoothEnabled(): Boolean = bluetoothAdapter?.isEnabled == true

    /**
     * The result is an empty list when the adapter or its bonded set is null, so observers never
     * see null.
     */
    fun loadPairedDevices() {
        val devices = bluetoothAdapter?.bondedDevices?.toList() ?: emptyList()
        pairedDevices.value = devices
    }

    /** Loads the paired printers again (the settings screen's refresh row). */
    fun refreshPairedDevices() = loadPairedDevices()

    /**
     * Every builder calls this first, so content from an earlier slip never carries over.
     */
    fun clearLines() {
        lines.clear()
    }

    /**
     * Builds a test page with the logo image, lower- and upper-case letters including æøå, and
     * left, centred and right alignment. It ends with five feed lines so the last row clears the
     * cutter before printing.
     */
    fun sendTest() {
        clearLines()

        lines.add(Feed(1))

        lines.add(TextItem("Test: Billede", underline = true))
        lines.add(Feed(1))
        lines.add(Image())
        lines.add(Feed(1))

        lines.add(TextItem("Test: Karakterer", underline = true))
        lines.add(Feed(1))
        lines.add(TextItem("abcdefghijklmnopqrstuvxyzæøå"))
        lines.add(Feed(1))
        lines.add(TextItem("ABCDEFGHIJKLMNOPQRSTUVXYZÆØÅ"))
        lines.add(Feed(1))

        lines.add(TextItem("Test: Venstre", underline = true))
        lines.add(Feed(1))

        lines.add(TextItem("Test: Center", Alignment2.CENTER, underline = true))
        lines.add(Feed(1))

        lines.add(TextItem("Test: Højre", Alignment2.RIGHT, underline = true))

        lines.add(Feed(5))

        print()
    }

    /**
     * A null tour returns before the printing overlay is shown. If the overlay view model is
     * missing, this throws before any line is built.
     */
    fun printTourDenormalized(tourDenormalized: TourDenormalized?) {
        if (tourDenormalized == null) return

        val delayViewModel = AppState.overlayViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        delayViewModel.showPrinting()

        val note = tourDenormalized.notes
        val pax = tourDenormalized.persons

        clearLines()

        lines.add(Feed(1))
        lines.add(Image())
        lines.add(Feed(2))

        lines.add(TextItem("NOTER", Alignment2.CENTER, size = 2))

        // Note styling follows the note type. IMPORTANT is bold, underlined and size 2;
        // INSTRUCTION is bold and size 1; NORMAL is plain and size 1; any other non-PAX type is
        // underlined and size 1. Notes with empty text are skipped, and each printed note is
        // followed by one feed line.
        if (note.isNotEmpty()) {
            val relevantNotes = note.filter { it.text.isNotEmpty() }
            for (item in relevantNotes) {
                when (item.type) {
                    NoteType.PAX -> {
                        lines.add(Feed(1))
                        lines.add(TextItem("PASSAGERLISTE", Alignment2.CENTER, bold = true, underline = true, size = 2))
                        lines.add(TextItem(item.text, Alignment2.LEFT, bold = false, underline = true, size = 1))
                    }
                    else -> {
                        lines.add(
                            TextItem(
                                item.text,
                                Alignment2.LEFT,
                                bold = item.type == NoteType.IMPORTANT || item.type == NoteType.INSTRUCTION,
                                underline = item.type != NoteType.NORMAL && item.type != NoteType.INSTRUCTION,
                                size = if (item.type == NoteType.IMPORTANT) 2 else 1
                            )
                        )
                    }
                }
                lines.add(Feed(1))
            }
        }

        // Blank names are filtered out before joining, so a tour whose passengers all have empty
        // names prints no name block.
        val joined = pax.filter { it.name.isNotEmpty() }.joinToString(", ") { it.name }
        if (joined.isNotEmpty()) {
            lines.add(Feed(1))
            lines.add(TextItem(joined, Alignment2.CENTER, bold = true, size = 2))
        }

        lines.add(Feed(3))
        print()
    }

    /**
     * A null tour returns without showing anything. Tours with an account are passed to
     * printTourContoReceipt.
     */
    fun printTourReceipt(tourDenormalized: TourDenormalized?) {
        if (tourDenormalized == null) return
        val tour = tourDenormalized
        val tourTour = tour.tour
        val tourPerson = tour.persons
        val tourAddress = tour.addresses
        val note = tour.notes
        val price = tourTour.fixedPrice

        // Conto tours are routed away before showPrinting. This way the dialog is shown once, by
        // the conto method.
        if (tourTour.account != null) {
            printTourContoReceipt(tourDenormalized)
            return
        }

        val delayViewModel = AppState.overlayViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        delayViewModel.showPrinting()

        // Joins every name, including empty ones, so blanks can show as extra ", " separators. The
        // name block further down filters them out.
        val persons = tourPerson.joinToString(", ") { it.name }
        // From is the lowest-indexed address. To is the highest index above 0, so a tour with only
        // an index-0 address prints no "Til" block. A single address with a higher index prints as
        // both From and To.
        val from = tourAddress.minByOrNull { it.index }
        val to = tourAddress.filter { it.index > 0 }.maxByOrNull { it.index }

        clearLines()

        lines.add(Feed(1))
        lines.add(Image())
        lines.add(Feed(2))

        // The highest time option whose flag bits are all set in the tour status
        val timeOption = TimeOption.entries
            .filter { it.flag != 0 && (tourTour.type and it.flag) == it.flag }
            .maxByOrNull { it.flag } ?: TimeOption.NOW

        lines.add(
            TextItem(
                text = timeOption.label.uppercase(),
                align = Alignment2.CENTER,
                size = 2))

        lines.add(TextItem(persons, bold = true))
        from?.let { fromAddress ->
            // Without free text the "Fra:" prefix goes on the street line
            val addressLine = if (fromAddress.alias != null) {
                lines.add(TextItem("Fra: ${fromAddress.alias}", underline = true))
                "${fromAddress.street ?: ""} ${fromAddress.house ?: ""}"
            } else {
                "Fra: ${fromAddress.street ?: ""} ${fromAddress.house ?: ""}"
            }
            val cityLine = "${fromAddress.postal ?: ""} ${fromAddress.city ?: ""}"

            // A joined line that would exceed the paper width is split after the comma. For
            // example, "Fra: Vestergade 12" (18) plus ", " and "8000 Aarhus C" (13) is 33, more
            // than 30, so it prints on two lines.
            if (addressLine.length + 2 + cityLine.length > charsPerLine) {
                lines.add(TextItem("$addressLine,"))
                lines.add(TextItem(cityLine))
            } else {
                lines.add(TextItem("$addressLine, $cityLine"))
            }
        }

        // Uses the same alias and line-split rules as the From block, with the "Til:" prefix.
        to?.let { toAddress ->
            val addressLine = if (toAddress.alias != null) {
                lines.add(TextItem("Til: ${toAddress.alias}", underline = true))
                "${toAddress.street ?: ""} ${toAddress.house ?: ""}"
            } else {
                "Til: ${toAddress.street ?: ""} ${toAddress.house ?: ""}"
            }
            val cityLine = "${toAddress.postal ?: ""} ${toAddress.city ?: ""}" // Postal code + city

            if (addressLine.length + 2 + cityLine.length > charsPerLine) {
                lines.add(TextItem("$addressLine,"))
                lines.add(TextItem(cityLine))
            } else {
                lines.add(TextItem("$addressLine, $cityLine"))
            }
        }

        // Only PAX notes appear on this slip; every other note type is skipped. The full note list
        // is printed by printTourDenormalized.
        if (note.isNotEmpty()) {
            val relevantNotes = note.filter { it.text.isNotEmpty() }
            for (item in relevantNotes) {
                when (item.type) {
                    NoteType.PAX -> {
                        lines.add(Feed(1))
                        lines.add(TextItem("PASSAGERLISTE", Alignment2.CENTER, bold = true, underline = true, size = 2))
                        lines.add(TextItem(item.text, Alignment2.LEFT, bold = false, underline = true, size = 1))
                    }
                    else -> {}
                }
            }
        }

        // The price is treated as hundredths: a value of 45050 becomes 450.5 before it is
        // formatted.
        if (price != null) {
            lines.add(Feed(1))
            lines.add(TextItem(text = "Fast Pris:", bold = true, size = 2))
            val formattedDecimal = BaseUtils.formatDecimal(price.toInt() / 100.0)
            lines.add(TextItem(text = formattedDecimal, bold = true, size = 2))
        }

        val joined = tourPerson.filter { it.name.isNotEmpty() }.joinToString(", ") { it.name }
        if (joined.isNotEmpty()) {
            lines.add(Feed(1))
            lines.add(TextItem(joined, Alignment2.CENTER, bold = true, size = 2))
        }

        lines.add(Feed(1))
        lines.add(TextItem("Dette er ikke en kvittering!", Alignment2.LEFT, bold = false, size = 1))
        lines.add(Feed(3))
        print()
    }

    /**
     * Returns before showing the overlay when the tour has no account. It prints the same body as
     * printTourReceipt, but with a fixed account header and the account number instead of the time
     * option.
     */
    fun printTourContoReceipt(tour: TourDenormalized) {
        val tourTour = tour.tour
        val tourPerson = tour.persons
        val tourAddress = tour.addresses
        val note = tour.notes
        val price = tourTour.fixedPrice
        val contoNumber = tourTour.account

        if (contoNumber == null) return

        val delayViewModel = AppState.overlayViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        delayViewModel.showPrinting()

        val persons = tourPerson.joinToString(", ") { it.name }
        val from = tourAddress.minByOrNull { it.index }
        val to = tourAddress.filter { it.index > 0 }.maxByOrNull { it.index }

        clearLines()

        lines.add(Feed(1))
        lines.add(Image())
        lines.add(Feed(2))

        lines.add(
            TextItem(
                text = "KONTO TUR",
                align = Alignment2.CENTER,
                size = 2))

        lines.add(Feed(1))
        lines.add(TextItem(text = "Konto nummer: ${tourTour.account}"))
        lines.add(TextItem(persons, bold = true))

        from?.let { fromAddress ->
            // Without free text the "Fra:" prefix goes on the street line
            val addressLine = if (fromAddress.alias != null) {
                lines.add(TextItem("Fra: ${fromAddress.alias}", underline = true))
                "${fromAddress.street ?: ""} ${fromAddress.house ?: ""}"
            } else {
                "Fra: ${fromAddress.street ?: ""} ${fromAddress.house ?: ""}"
            }
            val cityLine = "${fromAddress.postal ?: ""} ${fromAddress.city ?: ""}"

            // Splits the line at the same 30-character limit used in printTourReceipt.
            if (addressLine.length + 2 + cityLine.length > charsPerLine) {
                lines.add(TextItem("$addressLine,"))
                lines.add(TextItem(cityLine))
            } else {
                lines.add(TextItem("$addressLine, $cityLine"))
            }
        }

        to?.let { toAddress ->
            val addressLine = if (toAddress.alias != null) {
                lines.add(TextItem("Til: ${toAddress.alias}", underline = true))
                "${toAddress.street ?: ""} ${toAddress.house ?: ""}"
            } else {
                "Til: ${toAddress.street ?: ""} ${toAddress.house ?: ""}"
            }
            val cityLine = "${toAddress.postal ?: ""} ${toAddress.city ?: ""}" // Postal code + city

            if (addressLine.length + 2 + cityLine.length > charsPerLine) {
                lines.add(TextItem("$addressLine,"))
                lines.add(TextItem(cityLine))
            } else {
                lines.add(TextItem("$addressLine, $cityLine"))
            }
        }

        // As in printTourReceipt, only PAX notes are printed here.
        if (note.isNotEmpty()) {
            val relevantNotes = note.filter { it.text.isNotEmpty() }
            for (item in relevantNotes) {
                when (item.type) {
                    NoteType.PAX -> {
                        lines.add(Feed(1))
                        lines.add(TextItem("PASSAGERLISTE", Alignment2.CENTER, bold = true, underline = true, size = 2))
                        lines.add(TextItem(item.text, Alignment2.LEFT, bold = false, underline = true, size = 1))
                    }
                    else -> {}
                }
            }
        }

        if (price != null) {
            lines.add(Feed(1))
            lines.add(TextItem(text = "Fast Pris:", bold = true, size = 2))
            val formattedDecimal = BaseUtils.formatDecimal(price.toInt() / 100.0)
            lines.add(TextItem(text = formattedDecimal, bold = true, size = 2))
        }

        val joined = tourPerson.filter { it.name.isNotEmpty() }.joinToString(", ") { it.name }
        if (joined.isNotEmpty()) {
            lines.add(Feed(1))
            lines.add(TextItem(joined, Alignment2.CENTER, bold = true, size = 2))
        }

        lines.add(Feed(1))
        lines.add(TextItem("Dette er ikke en kvittering!", Alignment2.LEFT, bold = false, size = 1))
        lines.add(Feed(3))
        print()
    }

    /**
     * Writes only while the socket reports connected. Otherwise nothing is written and no error is
     * raised to the caller.
     */
    fun sendBytes(bytes: ByteArray) {
        try {
            if (socket?.isConnected == true) {
                outputStream?.write(bytes)
                outputStream?.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Close failures are ignored, so the fields are always cleared and the state is reset
            // even if closing throws.
            try {
                outputStream?.close()
                socket?.close()
            } catch (_: IOException) {
            }
            outputStream = null
            socket = null
            connectionState.value = ConnectionState.DISCONNECTED
        }
    }

    /**
     * Throws before launching anything when either view model is missing.
     */
    private fun print() {
        val bluetoothViewModel = AppState.bluetoothViewModel ?: throw IllegalStateException("ViewModel not initialized!")
        val printerMAC = bluetoothViewModel.receiptFlag

        val delayViewModel = AppState.overlayViewModel ?: throw IllegalStateException("ViewModel not initialized!")

        val defaultAdapter = BluetoothAdapter.getDefaultAdapter()

        // Only a full MAC address (XX:XX:XX:XX:XX:XX) selects the printer
        if ((printerMAC.value as String).length == 17) {
            device = defaultAdapter.getRemoteDevice(printerMAC.value as String)
        }

        // A new scope is made on every call and tied to no lifecycle. print() returns before any
        // byte is sent; the job takes the lines now and reads this instance's connection when it runs,
        // after the jobs before it, so that two slips don't mix on the paper.
        val job = PrintJobCoroutine(1, this@ReceiptPrinter, bluetoothViewModel, delayViewModel)
        // The lock makes a job wait until any earlier job's run() has returned. Jobs run one at a
        // time, but when several are waiting, the order in which they take the lock is not shown
        // here.
        CoroutineScope(Dispatchers.IO).launch {
            printing.withLock { job.run() }
        }
    }

    // uiA: the names ReportBuilder (the main menu's print entries) calls
    /** Prints the lines built so far: what is pending (ReportBuilder kinds 0 and 1). */
    fun printPending() = print()

    /** Connects to the chosen printer and prints the lines (ReportBuilder's receipts and shift report). */
    fun connectToAddress() = print()

    // prn: the names StateActionCall (the tour's print actions) and the tour's import call
    /** Prints the tour's slip, an account tour's as its account slip (StateActionCall 0 and 2). */
    fun buildTourReceipt(tourDenormalized: TourDenormalized?) = printTourReceipt(tourDenormalized)

    /** Prints the tour's notes and passengers (StateActionCall 1 and 3). */
    fun buildNotesReceipt(tourDenormalized: TourDenormalized?) = printTourDenormalized(tourDenormalized)

    /** Prints an arriving tour's account slip, and nothing for a tour without an account (TourImportCoroutine). */
    fun buildAccountReceipt(tourDenormalized: TourDenormalized) = printTourContoReceipt(tourDenormalized)

    /**
     * charsPerLine is the paper width in characters, used to decide when an address and its city
     * go on separate lines.
     */
    companion object {
        const val charsPerLine = 30
    }
}

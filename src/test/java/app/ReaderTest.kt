package app

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.hardware.usb.IUsbSerialReader
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ble.BleUuids
import app.cardreader.ReaderConnectionType
import app.reader.GarneTecResponseHandler
import app.reader.TransferCommandHandler
import app.util2.ByteUtils
import codec.tlv.TlvObject
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.reader.core.CardReaderManager
import com.fenvevo.reader.core.Devices.GarneTecReaderDevice
import com.fenvevo.reader.core.garnetec.transport.BtSmartGarneTecTransport
import com.fenvevo.reader.core.model.ReaderParameters
import commands.ElementOne
import commands.ListCommand
import commands.PrintReceipt
import commands.TagCommand
import commands.TextElement
import commands.TypeTag
import eu.calvelio.taxi_tablet.MainActivity
import java.util.Vector
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowUsbDeviceConnection
import reader.callbacks.ReaderCallbacks
import reader.protocol.AlertMessage
import app.garnetec.ReaderQualityEvent
import app.garnetec.ReaderQualityReport
import reader.protocol.ErrorResult
import reader.protocol.ResultBase
import reader.protocol.SuccessResult
import solo.SoloGatt
import solo.SoloReader

/** The USB cable to the stand-in reader: what the app writes reaches it, what it sends is read back frame by frame. */
@Implements(UsbDeviceConnection::class)
class ReaderCable : ShadowUsbDeviceConnection() {
    companion object {
        /** The reader the next connection is plugged into. */
        @Volatile var reader: SoloReader? = null
    }

    /** This connection's reader and its frames to the app (a closed connection's read loop takes none of a new one's). */
    private val toApp = LinkedBlockingQueue<ByteArray>()
    private val plugged by lazy { reader!!.also { it.output = { frame -> toApp.put(frame) } } }

    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, length: Int, timeout: Int): Int {
        if (endpoint.direction == UsbConstants.USB_DIR_OUT) {
            plugged.receive(buffer.copyOf(length))
            return length
        }
        val frame = toApp.poll(timeout.toLong(), TimeUnit.MILLISECONDS) ?: return -1
        frame.copyInto(buffer)
        return frame.size
    }
}

/**
 * [reader] on the tablet's USB port (through [ReaderCable]), a Solo by its ids: a vendor-class interface with a bulk IN
 * and OUT endpoint; the app may use it if [permitted].
 */
fun plugIn(context: Context, reader: SoloReader, permitted: Boolean = true): UsbDevice {
    ReaderCable.reader = reader
    val usb = UsbInterface(0, 0, "reader", UsbConstants.USB_CLASS_VENDOR_SPEC, 0, 0).apply {
        setEndpoints(arrayOf(UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0), UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))
    }
    val configuration = UsbConfiguration(1, "reader", 0, 0).apply { setInterfaces(arrayOf(usb)) }
    val solo = UsbDevice.Builder("/dev/bus/usb/001/002", 13403, 2, 0, 0, 0, "Solo", "Solo", "1", arrayOf(configuration), reader.serial, false, false, false, false, false).build(object : IUsbSerialReader.Stub() {
        override fun getSerial(packageName: String) = reader.serial
    })
    shadowOf(context.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(solo, permitted)
    return solo
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReaderCable::class])
class ReaderTest : AppTest() {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val remoteConfig = object : RemoteConfig {
        override fun boolForIdentifier(identifier: String) = false
        override fun stringForIdentifier(identifier: String) = ""
        override fun lastSuccessfulFetchTimeMillis() = 0L
    }
    private var device: GarneTecReaderDevice? = null

    @After fun unplug() {
        device?.disconnect()
        ReaderCable.reader = null
        ReaderCallbacks.state.value = null
        ReaderCallbacks.prompt.value = null
    }

    private fun connect(type: ReaderConnectionType, address: String? = null): GarneTecReaderDevice {
        val parameters = ReaderParameters().apply { g = type; a_3 = address; serviceUuid = BleUuids.LARGE_MTU_PROFILE }
        val manager = CardReaderManager(EventBus(), BuildConfiguration("eu.calvelio.taxi_tablet", false, false, "", true, false))
        return GarneTecReaderDevice(manager, parameters, ReaderCallbacks).also { device = it; it.connect(context, remoteConfig) }
    }

    /** The reader in BLE range: its GATT server takes the connection the app makes to [address]. */
    private fun overBle(gatt: SoloGatt, address: String = "00:11:22:33:44:55"): GarneTecReaderDevice {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true)
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setIsLe2MPhySupported(true)
        inRange(adapter, gatt, address)
        return connect(ReaderConnectionType.BLUETOOTH_SMART, address)
    }

    /** The reader on the cable. */
    private fun overCable(reader: SoloReader): GarneTecReaderDevice {
        plugIn(context, reader)
        return connect(ReaderConnectionType.CABLE)
    }

    private fun next(results: LinkedBlockingQueue<ResultBase>): ResultBase {
        waitFor { results.isNotEmpty() }
        return results.poll()!!
    }

    /** Over BLE the asleep reader is woken and the MTU raised; an answer with a bad CRC is NACKed, sent again and decoded. */
    @Test fun overBleTheReaderIsWokenAndAnAnswerWithABadCrcIsNackedAndSentAgain() {
        val reader = SoloReader("S1")
        val gatt = SoloGatt(reader)
        val device = overBle(gatt)
        waitFor { ReaderCallbacks.state.value == "Kortlæser klar" }
        val transport = device.garneTecAdapter.usbLayer as BtSmartGarneTecTransport
        assertTrue(gatt.awake && transport.largeMtu)
        assertEquals(247, gatt.mtu)

        reader.corruptNextResponse = true
        device.requestDeviceInfo()
        waitFor { ReaderCallbacks.state.value == "Kortlæser S1" }
        assertEquals(1, reader.nacksReceived)
        assertEquals(0x01002408, device.i.e)
        // Firmware from 1.0.36.8 on the Solo's service switches the transport's mode.
        assertTrue(transport.w)
    }

    /** A receipt goes to the Solo's printer in blocks of 3000 bytes (BLE chunks of 244), after the printer's status. */
    @Test fun aReceiptGoesToTheSoloPrinterInBlocksAndItsStatusComesBack() {
        val reader = SoloReader("S2")
        val gatt = SoloGatt(reader)
        val device = overBle(gatt)
        waitFor { ReaderCallbacks.state.value == "Kortlæser klar" }
        val results = LinkedBlockingQueue<ResultBase>()
        device.soloPrinterListener = app.reader.SoloPrinterListener { results.put(it) }
        device.sendCommand(TagCommand(TypeTag.TERMINATOR, GarneTecResponseHandler(device, 8)))
        assertEquals(SuccessResult("CONNECTED"), next(results))

        // Cut as PrintWithSoloPrinterUseCase cuts it: 3000, 3000 and 1000 bytes.
        val receipt = ByteArray(7000) { (it % 251).toByte() }
        for (start in 0 until receipt.size step 3000) {
            val end = minOf(receipt.size, start + 3000)
            val block = PrintReceipt(receipt.size, receipt.copyOfRange(start, end), start == 0, end == receipt.size)
            device.addCommand(TagCommand(block, TransferCommandHandler(device, block)))
            assertEquals(SuccessResult("PRINTED"), next(results))
        }
        assertArrayEquals(receipt, reader.printed.single())
        // The status request (11 bytes) and query (14), then frames of 3020, 3020 and 1020 bytes.
        val block = List(12) { 244 } + 92
        assertEquals(listOf(11, 14) + block + block + List(4) { 244 } + 44, gatt.chunks)

        // Without its printer the endpoint is not available.
        reader.printerConnected = false
        val lost = PrintReceipt(10, ByteArray(10), true, true)
        device.addCommand(TagCommand(lost, TransferCommandHandler(device, lost)))
        assertEquals(ErrorResult("ENDPOINT_NOT_AVAILABLE", 4), next(results))
    }

    class BusEvents {
        val alerts = LinkedBlockingQueue<Int>()
        val reports = LinkedBlockingQueue<ReaderQualityReport>()
        @Subscribe fun on(alert: AlertMessage) = alerts.put(alert.code)
        @Subscribe fun on(quality: ReaderQualityEvent) = reports.put(quality.indicator)
    }

    /**
     * On the USB cable the reader is ready without a wake-up and answers a command. A frame that reaches it broken is
     * NACKed and sent again; its alert and the exchange's quality report reach the event bus.
     */
    @Test fun overTheCableTheReaderAnswersACommand() {
        val reader = SoloReader("U1")
        val device = overCable(reader)
        waitFor { ReaderCallbacks.state.value == "Kortlæser klar" }
        val events = BusEvents().also { device.cardReaderManager.eventBus.register(it) }
        reader.alert = 0x85
        reader.corruptNextReceived = true
        device.requestDeviceInfo()
        waitFor { ReaderCallbacks.state.value == "Kortlæser U1" }
        waitFor { events.alerts.isNotEmpty() && events.reports.any { it.moduleId == "01" } }
        assertEquals(0x85, events.alerts.poll())
        // The device info request (module 01) got one NACK, then one ACK: the frame sent again.
        val report = events.reports.first { it.moduleId == "01" }
        assertEquals(listOf(1, 1), listOf(report.nackRecv, report.ackRecv))
    }

    /** Nested TLV commands whose lengths pass 127 encode in the long form, decode, and encode back. */
    @Test fun nestedTlvCommandsWithLongLengthsEncodeAndDecode() {
        val lines = ListCommand("E0")
        for (n in 0 until 5) lines.addElement { (it as ElementOne).children.add(TextElement("Linje $n " + "x".repeat(60))) }
        val bytes = ByteUtils.hexToBytes(lines.toString())
        // 5 lines of 72 bytes: E0 82 01 68.
        assertEquals("E0820168", ByteUtils.bytesToHex(bytes.copyOf(4)))
        val list = TlvObject.parse(0, bytes).single()
        @Suppress("UNCHECKED_CAST") val children = list.value as Vector<TlvObject>
        assertEquals(5, children.size)
        @Suppress("UNCHECKED_CAST") val text = (children[3].value as Vector<TlvObject>).single()
        assertEquals("Linje 3 " + "x".repeat(60), String(text.encode()))
        assertArrayEquals(bytes.copyOfRange(4, bytes.size), list.encode())
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * The reader's state shows in the main screen's reader overlay. (The main screen is composed once the reader is
     * ready: Compose's UI dispatcher is kept across the tests of a run, and an earlier test's endless animation
     * leaves it without the frames that a later change would need.)
     */
    @Test fun theReadersStateShowsInTheMainScreensReaderOverlay() {
        overCable(SoloReader("U2"))
        waitFor { ReaderCallbacks.state.value == "Kortlæser klar" }
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor {
            val root = composeRoot(activity.window.decorView)?.apply { measureAndLayoutForTest() }
            root != null && texts(root.semanticsOwner.unmergedRootSemanticsNode).containsAll(listOf("Kortlæser klar", "OK"))
        }
    }
}

// Stand-in for the card reader, a device (a Solo: a card reader with a receipt printer). It plays
// the reader's side of the frame protocol as the app's code implies (app.ble.CoroutineHooks,
// reader.protocol.BaseMessage, app.garnetec.ReaderSession) and answers from what it receives. The
// link is the caller's: [SoloReader.output] sends its frames, [SoloGatt] is its BLE face.
package solo

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import app.ble.BleUuids
import app.ble.CoroutineHooks
import app.util2.ByteUtils
import checksum.Crc16
import com.fenvevo.reader.core.garnetec.transport.BtSmartGarneTecTransport
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * Frames are `02 LEN(2) SEQ MODULE COMMAND DATA CRC16(2) 03`. Each good frame is acknowledged
 * (`80 01 0000`, same SEQ) and answered under the same SEQ; a frame with a bad CRC gets a NACK
 * (`80 01 FFF8`) with the SEQ last acknowledged; a NACK from the app gets the last answer again, or
 * the wake-up reply (a NACK of its own) when there is none for that SEQ.
 *
 * Commands: 80 00 protocol status; 01 01 device info (C1 firmware, C2 serial); 01 1E transfer to
 * the printer endpoint ABAB: tag 03 its status, tag 01 a receipt block; 02 01 a card payment: the amount (4
 * bytes, minor units) and currency (3 letters) it shows, answered with the [card] presented to it (C3) and the
 * amount (C4). Others: BAD_COMMAND.
 */
class SoloReader(val serial: String, val firmware: Int = 0x01002408) {
    /** Where the reader's frames go (the BLE read characteristic or the cable). */
    @Volatile var output: (ByteArray) -> Unit = {}
    @Volatile var printerConnected = true
    /** The next answer goes out with a broken CRC (the stored copy stays good). */
    @Volatile var corruptNextResponse = false
    /** The next frame received arrives broken, as a noisy link delivers it. */
    @Volatile var corruptNextReceived = false
    @Volatile var nacksReceived = 0
    /** The number of the card the customer presents when the reader asks for one. */
    @Volatile var card = "4571000000000001"
    /** The receipts printed, each whole. */
    val printed = mutableListOf<ByteArray>()

    private val inbox = ByteArrayOutputStream()
    private var lastSeq = 0
    private var lastAnswer: ByteArray? = null
    private val job = ByteArrayOutputStream()

    /** Bytes from the app, in any chunks: whole frames are handled as they complete. */
    @Synchronized
    fun receive(bytes: ByteArray) {
        inbox.write(bytes)
        var buffer = inbox.toByteArray()
        while (true) {
            val start = buffer.indexOf(2.toByte())
            if (start < 0) { buffer = ByteArray(0); break }
            if (buffer.size - start < 3) { buffer = buffer.copyOfRange(start, buffer.size); break }
            val size = ((buffer[start + 1].toInt() and 0x7F) shl 8 or (buffer[start + 2].toInt() and 0xFF)) + 7
            if (buffer.size - start < size) { buffer = buffer.copyOfRange(start, buffer.size); break }
            handle(buffer.copyOfRange(start, start + size))
            buffer = buffer.copyOfRange(start + size, buffer.size)
        }
        inbox.reset()
        inbox.write(buffer)
    }

    /** An alert (module 81) with this code goes out in the next exchange, between its ACK and answer. */
    @Volatile var alert: Int? = null

    private fun handle(frame: ByteArray) {
        val length = frame.size - 7
        val crc = Crc16().apply { update(frame, 1, length + 3) }.value.toInt()
        val seq = frame[3].toInt() and 0xFF
        if (corruptNextReceived || crc != ((frame[length + 4].toInt() and 0xFF) shl 8 or (frame[length + 5].toInt() and 0xFF))) {
            corruptNextReceived = false
            output(frame(lastSeq, 0x80, 0x01, status(0xFFF8)))
            return
        }
        val module = frame[4].toInt() and 0xFF
        val command = frame[5].toInt() and 0xFF
        val data = frame.copyOfRange(6, length + 4)
        if (module == 0x80 && command == 0x01) {
            if (ByteUtils.bytesToInt(2, data) == 0xFFF8) {
                nacksReceived++
                val last = lastAnswer
                output(if (last != null && seq == lastSeq) last else frame(seq, 0x80, 0x01, status(0xFFF8)))
            }
            return
        }
        lastSeq = seq
        output(frame(seq, 0x80, 0x01, status(0)))
        alert?.let { output(frame(seq, 0x81, 0x00, byteArrayOf(it.toByte()))) }
        alert = null
        val answer = frame(seq, module, command, answer(module, command, data))
        lastAnswer = answer
        if (corruptNextResponse) {
            corruptNextResponse = false
            output(answer.copyOf().also { it[it.size - 2] = (it[it.size - 2].toInt() xor 0xFF).toByte() })
        } else {
            output(answer)
        }
    }

    /** What follows MODULE COMMAND in the answer: STATUS(2) and the answer's data. */
    private fun answer(module: Int, command: Int, data: ByteArray): ByteArray = when {
        module == 0x80 && command == 0x00 -> status(0)
        module == 0x01 && command == 0x01 -> {
            val tlvs = tlv(0xC1, ByteUtils.intToBytes(firmware, 4, 0)) + tlv(0xC2, serial.toByteArray(Charsets.US_ASCII))
            status(0) + ByteUtils.intToBytes(tlvs.size, 2, 0) + tlvs
        }
        module == 0x01 && command == 0x1E && data.size >= 5 -> transfer(data.copyOfRange(4, data.size))
        module == 0x02 && command == 0x01 && data.size == 7 -> status(0) + tlv(0xC3, card.toByteArray(Charsets.US_ASCII)) + tlv(0xC4, data.copyOfRange(0, 4))
        else -> status(0xFFFA)
    }

    /** A transfer's payload: the tag, then its data. The answer: status, endpoint, endpoint status. */
    private fun transfer(payload: ByteArray): ByteArray {
        val endpoint = byteArrayOf(0xAB.toByte(), 0xAB.toByte())
        return when (payload[0].toInt()) {
            // Printer status: 1 connected, 2 not connected.
            3 -> status(0) + endpoint + status(if (printerConnected) 1 else 2)
            // Without its printer the endpoint is not available.
            1 -> if (!printerConnected) status(0xFC04) + endpoint + status(1) else {
                // Receipt block: total(4) flags(1) header(1) block; printing status 0 ok, 1 failed.
                val total = ByteUtils.bytesToInt(4, payload.copyOfRange(1, 5))
                val flags = payload[5].toInt()
                if (flags and 1 != 0) job.reset()
                job.write(payload, 7, payload.size - 7)
                val failed = job.size() > total || (flags and 2 != 0 && job.size() != total)
                if (flags and 2 != 0 && !failed) printed += job.toByteArray()
                status(0) + endpoint + status(if (failed) 1 else 0)
            }
            else -> status(0xFFAB) + endpoint + status(0)
        }
    }

    private fun status(value: Int) = ByteUtils.intToBytes(value, 2, 0)

    private fun tlv(tag: Int, value: ByteArray) = byteArrayOf(tag.toByte(), value.size.toByte()) + value

    private fun frame(seq: Int, module: Int, command: Int, rest: ByteArray): ByteArray =
        CoroutineHooks.buildFrame(seq, ByteUtils.intToBytes(rest.size + 2, 2, 0) + byteArrayOf(seq.toByte(), module.toByte(), command.toByte()) + rest)
}

/**
 * The reader's GATT service, as BtSmartGarneTecTransport names it: asleep (state 0x30) until the
 * command characteristic is written, then awake (0x31). [bind] wraps the app's GATT callback: the
 * app's writes reach the reader, the reader's frames come back as notifications of MTU − 3 bytes,
 * each frame followed by the two 0x0E bytes that end it.
 */
class SoloGatt(val reader: SoloReader, serviceUuid: UUID = BleUuids.LARGE_MTU_PROFILE) {
    val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
    private val command = characteristic(BtSmartGarneTecTransport.COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE)
    private val write = characteristic(BtSmartGarneTecTransport.WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE)
    private val read = characteristic(BtSmartGarneTecTransport.READ, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
    private val state = characteristic(BtSmartGarneTecTransport.STATE, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
    @Volatile var awake = false
    @Volatile var mtu = 23
    /** Sizes of the chunks written to the write characteristic. */
    val chunks = mutableListOf<Int>()

    private fun characteristic(uuid: UUID, property: Int) =
        BluetoothGattCharacteristic(uuid, property, BluetoothGattCharacteristic.PERMISSION_WRITE or BluetoothGattCharacteristic.PERMISSION_READ).also {
            it.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
            service.addCharacteristic(it)
        }

    fun bind(gatt: BluetoothGatt, app: BluetoothGattCallback): BluetoothGattCallback {
        reader.output = { frame ->
            val bytes = frame + byteArrayOf(0x0E, 0x0E)
            for (at in bytes.indices step mtu - 3) {
                app.onCharacteristicChanged(gatt, read, bytes.copyOfRange(at, minOf(bytes.size, at + mtu - 3)))
            }
        }
        return object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(gatt, status, newState)
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)
            override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
                this@SoloGatt.mtu = mtu
                app.onMtuChanged(gatt, mtu, status)
            }
            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                app.onDescriptorWrite(gatt, descriptor, status)
                if (descriptor.characteristic == state) notifyState(gatt, app)
            }
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                val value = characteristic.value.clone()
                app.onCharacteristicWrite(gatt, characteristic, status)
                if (characteristic == command) {
                    awake = true
                    notifyState(gatt, app)
                } else if (characteristic == write) {
                    synchronized(chunks) { chunks += value.size }
                    reader.receive(value)
                }
            }
        }
    }

    private fun notifyState(gatt: BluetoothGatt, app: BluetoothGattCallback) =
        app.onCharacteristicChanged(gatt, state, byteArrayOf(if (awake) 0x31 else 0x30))
}

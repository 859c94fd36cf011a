/*
 * Turns app data into bytes and values for other parts of the app: ESC/POS printer commands for a
 * logo and for text lines, a clamped current `Instant`, console logging, JSON parsing of
 * coordinates and integer lists, and a car card built from a packed driver-state integer. The
 * encoders and the clock are instance methods. The parsers and `decodeDriverState` live in the
 * companion and keep no state of their own. `decodeDriverState` reads the shared `socketManager`
 * only when a state code matches no known pattern.
 */
package app.util3

import app.model.CarCardData
import app.model.Message2
import app.model.Position
import app.model.WelcomePacket
import app.printer.Image
import app.printer.TextItem
import app.printer.RenderCodec
import app.network.SecureChannelListener
import app.permissions.AppState.appContext
import app.permissions.AppState.socketManager
import logging.sendLog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Path
import android.location.Location
import android.widget.Toast
import app.model.AppDefaults
import app.model.CustomerState
import com.google.android.gms.location.LocationAvailability
import eu.calvelio.taxi_tablet.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.util.logging.Level
import org.greenrobot.eventbus.Logger
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * `kind` is only stored here; the companion creates two shared instances, with kinds 1 and 2.
 */
class AppUtils(val kind: Int) : Any(), RenderCodec,
    Clock, SecureChannelListener, Logger {

    // GS v 0 raster image: 384 dots wide, one bit per dot, dark pixels set
    override fun encodeImage(image: Image): ByteArray {
        // The bitmap always comes from the `logo` drawable, decoded through the shared
        // `appContext`.
        val bitmap = BitmapFactory.decodeResource(appContext.resources, R.drawable.logo)
        // The height is scaled in proportion to the width, using integer division; for example, a
        // 768×400 logo becomes 384×200.
        val scaled = Bitmap.createScaledBitmap(bitmap, 384, bitmap.height * 384 / bitmap.width, false)
        val height = scaled.height

        val stream = ByteArrayOutputStream()
        val header = byteArrayOf(0x1D, 0x76, 0x30, 0)
        stream.write(header)
        // The width is 48 bytes because 384 dots at 8 per byte is 48. The height is split low byte
        // first, so a height of 300 is written as 44, 1.
        stream.write(byteArrayOf(48, 0, (height % 256).toByte(), (height / 256).toByte())) // xL xH yL yH

        for (y in 0 until height) {
            for (column in 0 until 384 step 8) {
                var result = 0
                for (bit in 0 until 8) {
                    val x = column + bit
                    if (x >= 384) break
                    val pixel = scaled.getPixel(x, y)
                    val gray = (android.graphics.Color.red(pixel) + android.graphics.Color.green(pixel) + android.graphics.Color.blue(pixel)) / 3
                    // Bits are filled most significant first, so the leftmost pixel of each group
                    // sets 0x80. A pixel is dark when the average of its red, green and blue
                    // values is below 128.
                    if (gray < 128) result = result or (1 shl (7 - bit))
                }
                // Each group of eight pixels becomes one byte, giving 48 bytes per row, row after
                // row from the top.
                stream.write(result)
            }
        }
        return stream.toByteArray()
    }

    // ESC/POS: code page, alignment, bold, underline, size, then the text in that code page
    override fun encodeFeed(item: TextItem): ByteArray {
        // Every call emits the full set of format commands before its text, so one line's settings
        // never depend on the line printed before it.
        val init = byteArrayOf(
            0x1B,
            0x74,
            16
        )
        val align = byteArrayOf(0x1B, 0x61, item.align.code)
        val bold = byteArrayOf(0x1B, 0x45, when(item.bold) {
            true -> 0x01
            false -> 0x00
        }
        )

        val underline = byteArrayOf(0x1B, 0x2D, if (item.underline) 1 else 0)
        // The same byte carries the width and height factors, so size 3 gives 34 (0x22).
        val size = byteArrayOf(0x1D, 0x21, ((item.size - 1) * 17).toByte()) // 0x00 normal, 0x11 double
        // Code page 16, chosen above with ESC t, is Windows-1252 (æ, ø and å are one byte each).
        val textBytes = item.text.toByteArray(charset("windows-1252"))

        // The trailing line feed ends the line, so each `TextItem` prints as its own line.
        return init + align + bold + underline + size + textBytes + '\n'.code.toByte() // line feed
    }

    override fun onStarted() {}

    /**
     * Both logger overloads write only to standard output, prefixed with the level.
     */
    override fun log(level: Level, s: String) {
        println("[$level] $s")
    }

    override fun log(level: Level, s: String, e: Throwable) {
        println("[$level] $s")
        e.printStackTrace(System.out)
    }

    fun onScrollLimit(i1: Int, i2: Int, i3: Int, z2: Boolean) {}

    fun onScrollProgress(i1: Int, i2: Int, i3: Int, i4: Int) {}

    override fun onWarning(error: String) {
    }

    fun handle(i: Int, o: Any?) {
        when(i) {
            6,7,8 -> {
                val t = o as Throwable?
            }
        }
    }

    // current time, clamped to the supported instant range
    override fun now(): Instant {
        // `floorDiv` and `mod` keep the nanoseconds non-negative for times before the epoch; for
        // example, -1 ms gives seconds -1 and 999,000,000 ns.
        val millis = System.currentTimeMillis()
        val secs = millis.floorDiv(1000L)
        val nanos = (millis.mod(1000L) * 1_000_000).toInt()
        // Out-of-range seconds return the extreme `Long` seconds rather than throwing.
        if (secs < -31557014167219200L) {
            return Instant.fromEpochSeconds(Long.MIN_VALUE)
        }
        if (secs > 31556889864403199L) {
            return Instant.fromEpochSeconds(Long.MAX_VALUE)
        }
        // The in-range case goes through `instantOf`, which repeats the range checks after
        // carrying any whole seconds out of the nanoseconds.
        return instantOf(secs, nanos.toLong())
    }

    companion object {
        @JvmField
        val LOCATION_CALLBACK = AppUtils(1)
        @JvmField
        val LAST_LOCATION_CALLBACK = AppUtils(2)

        fun instantOf(secsInt: Long, nanosInt: Long): Instant {
            // Whole seconds are carried out of the nanosecond value first; for example, (5,
            // 2,500,000,000) gives total 7 and nanos 500,000,000.
            val secs = nanosInt.floorDiv(1_000_000_000L)
            val total = secsInt + secs

            // the addition overflowed
            if ((secsInt xor total) < 0L && (secs xor secsInt) >= 0L) {
                // The overflow is detected when `total` has a different sign from `secsInt` even
                // though the carried seconds had the same sign. The sign of `secsInt` then picks
                // which extreme to return.
                return if (secsInt > 0L) Instant.fromEpochSeconds(Long.MAX_VALUE) else Instant.fromEpochSeconds(Long.MIN_VALUE)
            }
            if (total < -31557014167219200L) {
                return Instant.fromEpochSeconds(Long.MIN_VALUE)
            }
            if (total > 31556889864403199L) {
                return Instant.fromEpochSeconds(Long.MAX_VALUE)
            }
            // `mod` keeps the remainder in 0 until 1,000,000,000, even for negative input.
            val nanos = nanosInt.mod(1_000_000_000L).toInt()

            return Instant.fromEpochSeconds(total, nanos)
        }
        /**
         * The output always uses the keys `lat` and `lng`, the same ones `parseCoordinates` reads.
         */
        fun coordinatesToJson(data: Position): String = JSONObject()
            .put("lat", data.latitude)
            .put("lng", data.longitude)
            .toString()


        /** Decodes a JSONArray string:  "[1,2,3]".  Empty on error */
        fun parseIntList(data: String): List<Int> = try {
            // Non-array input throws `JSONException`, which yields an empty list.
            val arr = JSONArray(data)
            (0 until arr.length()).mapNotNull {
                // Non-numeric entries fall back to the `Int.MIN_VALUE` sentinel and are dropped,
                // along with any entry that is exactly that value. For example, `[1,"x",3]` gives
                // `[1, 3]`.
                val v = arr.optInt(it, Int.MIN_VALUE)
                if (v == Int.MIN_VALUE) null else v
            }
        } catch (e: JSONException) {
            emptyList()
        }

        fun parseCoordinates(data: String): Position = try {
            // A missing `lat` or `lng` key also throws `JSONException`. Such input shows a long
            // toast with the message and returns the default `Position`.
            val obj = JSONObject(data)
            Position(
                obj.getDouble("lat"),
                obj.getDouble("lng")
            )
        } catch (e: JSONException) {
            Toast.makeText(appContext, "JSON Exception: ${e.message}", Toast.LENGTH_LONG).show()
            Position()            // default if parsing fails
        }

        /* -------------------------------------------------------
         * Small, stateless helpers
         * ----------------------------------------------------- */
        fun linePath(x1: Float, y1: Float, x2: Float, y2: Float) = Path().apply {
            moveTo(x1, y1); lineTo(x2, y2)
        }

        /**
         * Returns the first entry whose label matches, or `NOW` when none match.
         */
        fun findByLabel(s: String) =
            CustomerState.entries.firstOrNull { it.label == s } ?: CustomerState.NOW

        fun decodeDriverState(i1: Int): CarCardData {
            // Only bits 0 to 9 are decoded as state. Bit 11 (0x800) is checked separately on the
            // raw `i1` at the end.
            var state = i1 and 0b1111111111 // mask to lower 10 bits

            // The five exact codes are tried first. After that, each nested mask is tried only if
            // the previous one matched nothing, so the first matching pattern wins.
            var baseState = when (state) {
                0 -> AppDefaults.OFFDUTY
                3 -> AppDefaults.AVAILABLE
                7 -> AppDefaults.PAUSE
                11 -> AppDefaults.ONCALL
                15 -> AppDefaults.OCCUPIED
                else -> {
                    when (state and 0b1111110011) {
                        0b0000010001,
                        0b0000010011,
                        0b0000000001 -> AppDefaults.ASSIGNMENT
                        0b0001000001 -> AppDefaults.ASSIGNMENT_ACCEPTED
                        0b0001100001 -> AppDefaults.ASSIGNED
                        0b0011110001 -> AppDefaults.ARRIVED_WAITING
                        else -> {
                            when (state and 0b1111100011) {
                                0b0011100001 -> AppDefaults.ARRIVED
                                else -> {
                                    // Worked example: 0x3A1 matches none of the earlier patterns,
                                    // but 0x3A1 masked here is still 0x3A1, so it decodes to
                                    // `DRIVING`.
                                    when (state and 0b1110100011) {
                                        0x1A1 -> AppDefaults.STARTED
                                        0x3A1 -> AppDefaults.DRIVING
                                        0x2A1 -> AppDefaults.PAYMENT
                                        else -> {
                                            when (state and 0b0010101111) {
                                                0b0000100001 -> AppDefaults.SOON_AVAILABLE
                                                0b0000100101 -> AppDefaults.SOON_PAUSE
                                                0b0000101001 -> AppDefaults.SOON_ONCALL
                                                0b0000101101 -> AppDefaults.SOON_OCCUPIED
                                                else -> {
                                                    // An unmatched code is logged through
                                                    // `socketManager`, which must be set, or an
                                                    // `IllegalStateException` is thrown. Otherwise
                                                    // `INVALID` is returned.
                                                    sendLog(socketManager ?: throw IllegalStateException("SocketManager not initialized!"), "Error State Invalid: $i1 ")
                                                    AppDefaults.INVALID
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            var assignedState = CarCardData(baseState)

            // The background checks run in order, and a later match replaces an earlier colour.
            // For example, 0x1E1 decodes to `STARTED` and gets the `ASSIGNED_STARTED` background.
            if ((state and 0b0111100001) == 0b0111100001) {
                assignedState = CarCardData(baseState, backgroundColor = AppDefaults.ASSIGNED_STARTED.color)
            }
            val assignedBits = state and 0b0111101111
            if (assignedBits == 0b0101100001 || (state and 0x2EF) == 0x261) {
                assignedState = CarCardData(assignedState.state, backgroundColor = AppDefaults.ASSIGNED_SOON_AVAILABLE.color)
            }
            if (assignedBits == 0b0101100101 || (state and 0x2EF) == 0x265) {
                assignedState = CarCardData(assignedState.state, backgroundColor = AppDefaults.ASSIGNED_SOON_PAUSE.color)
            }
            if (assignedBits == 0b0101101001 || (state and 0x2EF) == 0x269) {
                assignedState = CarCardData(assignedState.state, backgroundColor = AppDefaults.ASSIGNED_SOON_ONCALL.color)
            }
            if (assignedBits == 0b0101101101 || (state and 0x2EF) == 0x26D) {
                assignedState = CarCardData(assignedState.state, backgroundColor = AppDefaults.ASSIGNED_SOON_OCCUPIED.color)
            }

            // Override for payment

            assignedState = if ((state and 0x300) == 0x200) {
                // When bit 9 is set and bit 8 is clear, the state becomes `PAYMENT`, whatever the
                // decoded state was, while any background colour chosen above is kept. For
                // example, 0x2A1 gives `PAYMENT`.
                CarCardData(AppDefaults.PAYMENT, backgroundColor = assignedState.backgroundColor)
            } else {
                assignedState
            }

            // With the alarm bit set, the result keeps only the state and takes the alarm icon
            // colour and duration. Any background colour chosen above is not passed on.
            return if ((i1 and 0x800) == 0x800) {
                CarCardData(assignedState.state, iconColor = AppDefaults.ALARM.iconColor, duration = AppDefaults.ALARM.duration)
            } else {
                assignedState
            }
        }
    }
}

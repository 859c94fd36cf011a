/*
 * Turns text items and a bitmap into raw byte commands for a thermal printer, and also acts as an
 * EventBus logger, a kotlinx clock and a sample-size calculator for Universal Image Loader.
 * encodeFeed and encodeImage each return a complete byte block and keep no state between calls.
 * Both log overloads map java.util.logging levels to Android priorities with the same thresholds
 * as toAndroidPriority, under the tag EventBus. The companion adds stateless helpers for
 * navigation entries, time formatting and enum parsing that falls back to a default instead of
 * throwing.
 */
package app.printer2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.model.DriverStatus
import app.model.NoteType
import app.model.RideStatus
import app.model.TimeOption
import app.printer.RenderCodec
import app.printer.Image
import app.printer.TextItem
import app.permissions.AppState
import app.time.TimeFormatter
import eu.calvelio.taxi_tablet.R
import java.io.ByteArrayOutputStream
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import java.util.UUID
import app.gles.TextureLimits
import com.nostra13.universalimageloader.core.assist.ImageSize
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo
import app.util3.AppUtils
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.greenrobot.eventbus.Logger
import java.util.logging.Level

class ThermalPrinter() : RenderCodec, Logger, Clock {

    /**
     * Emits a fixed preamble, then style commands taken from the item, then the text. Alignment,
     * bold, size and underline are restated on every call, so an item never inherits a style from
     * the previous one.
     */
    override fun encodeFeed(feed: TextItem): ByteArray {
        var bytes = byteArrayOf(27, 82, 4)
        bytes += byteArrayOf(27, 29, 116, 32)
        bytes += byteArrayOf(27, 30, 100, 6)
        bytes += byteArrayOf(27, 29, 97, feed.align.code)
        bytes += byteArrayOf(27, if (feed.bold) {
            69
        } else {
            70
        })
        // The same value is sent for both axes: size 1 sends 0, size 3 sends 2.
        val scaleValue = (feed.size - 1).toByte()
        bytes += byteArrayOf(27, 105, scaleValue, scaleValue)
        bytes += byteArrayOf(27, 45, if (feed.underline) {
            1
        } else {
            0
        })
        // Code page 32, chosen above with ESC GS t, is Windows-1252.
        bytes += feed.text.toByteArray(charset("windows-1252"))
        // Every text item ends with a line feed.
        return bytes + 10.toByte()
    }

    /**
     * Decodes the logo drawable, scales it to 384 dots wide with the aspect ratio kept, and emits
     * a fixed header followed by 1-bit raster rows.
     */
    override fun encodeImage(image: Image): ByteArray {
        val context = AppState.appContext
        val logoBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.logo)
        val targetWidth = 384
        // Integer division truncates: a 200 by 100 logo becomes 384 by 192, and a 500 by 333 logo
        // becomes 384 by 255.
        val targetHeight = logoBitmap.height * 384 / logoBitmap.width
        val resizedBitmap = Bitmap.createScaledBitmap(logoBitmap, targetWidth, targetHeight, false)
        val height = resizedBitmap.height
        val stream = ByteArrayOutputStream()
        val versionBytes = byteArrayOf(27, 29, 83, 1)
        stream.write(versionBytes)
        // 48 bytes per line (384 dots), then the line count as low and high byte.
        val bytesToWrite = byteArrayOf(48, 0, (height % 256).toByte(), (height / 256).toByte(), 0)
        stream.write(bytesToWrite)
        // Each row yields exactly 48 bytes, so the output is 9 header bytes plus 48 per row.
        for (j in 0 until height) {
            for (i in 0 until targetWidth step 8) {
                // One bit per pixel, leftmost pixel in the highest bit; dark pixels are set.
                var invertedByte = 0
                for (k in 0..7) {
                    val x = i + k
                    if (x >= targetWidth) break
                    val colorInt = resizedBitmap.getPixel(x, j)
                    val r = Color.red(colorInt)
                    val g = Color.green(colorInt)
                    val b = Color.blue(colorInt)
                    // The gray value is a plain average of the three channels. For example,
                    // (100,100,100) averages 100 and prints, while (200,200,200) averages 200 and
                    // stays blank.
                    val gray = (r + g + b) / 3
                    val isBlack = gray < 128
                    if (isBlack) {
                        invertedByte = invertedByte or (1 shl (7 - k))
                    }
                }
                stream.write(invertedByte)
            }
        }
        val byteArray = stream.toByteArray()
        return byteArray
    }

    override fun log(level: Level, message: String) {
        if (level != Level.OFF) {
            // With the standard level values, FINEST and FINER become VERBOSE, FINE and CONFIG
            // become DEBUG, INFO stays INFO, WARNING becomes WARN, and SEVERE becomes ERROR.
            val priority = when {
                level.intValue() < 800 -> if (level.intValue() < 500) Log.VERBOSE else Log.DEBUG
                level.intValue() < 900 -> Log.INFO
                level.intValue() < 1000 -> Log.WARN
                else -> Log.ERROR
            }
            Log.println(priority, "EventBus", message)
        }
    }

    override fun log(level: Level, message: String, throwable: Throwable) {
        if (level != Level.OFF) {
            val priority = when {
                level.intValue() < 800 -> if (level.intValue() < 500) Log.VERBOSE else Log.DEBUG
                level.intValue() < 900 -> Log.INFO
                level.intValue() < 1000 -> Log.WARN
                else -> Log.ERROR
            }
            val stackTraceString = Log.getStackTraceString(throwable)
            // The message and the stack trace go out in one call, joined by a newline, so they
            // share one priority.
            val fullMessage = StringBuilder(message).append("\n").append(stackTraceString).toString()
            Log.println(priority, "EventBus", fullMessage)
        }
    }

    override fun now(): Instant {
        val javaInstant = java.time.Instant.now()
        val seconds = javaInstant.epochSecond
        val nanos = javaInstant.nano
        return AppUtils.instantOf(seconds, nanos.toLong())
    }

    /**
     * Sets inSampleSize on the caller's decoding options from the original size, the scale type
     * and the texture limits; a value of n shrinks each side by about n.
     */
    fun decodeOptions(descriptor: ImageSize, params: ImageDecodingInfo): BitmapFactory.Options {
        val originalHeight = descriptor.height
        val originalWidth = descriptor.width
        // The scale type's position from 1: NONE, NONE_SAFE, IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT,
        // EXACTLY, EXACTLY_STRETCHED.
        val strategy = params.imageScaleType.ordinal + 1
        // NONE keeps the full size. NONE_SAFE takes the larger rounded-up ratio to the texture
        // size, so a 4096 by 3000 image against a 2048 by 2048 limit gets max(2, 2) = 2.
        val rawSampleSize = when (strategy) {
            1 -> 1
            2 -> {
                val texture = TextureLimits.textureCache
                val textureWidth = texture.width
                val textureHeight = texture.height
                val widthRatio = kotlin.math.ceil(originalWidth.toFloat() / textureWidth).toInt()
                val heightRatio = kotlin.math.ceil(originalHeight.toFloat() / textureHeight).toInt()
                kotlin.math.max(widthRatio, heightRatio)
            }
            else -> {
                var sampleSize: Int
                val target = params.targetSize
                val powerOfTwo = strategy == 3
                val targetWidth = target.width
                val targetHeight = target.height
                val scaleType = params.viewScaleType.ordinal
                val widthFactor = originalWidth / 2
                val heightFactor = originalHeight / 2
                // View scale type ordinal 0 keeps doubling while either half-side exceeds the
                // target, ordinal 1 only while both do, and any other ordinal stays at 1. For 2000
                // by 1000 into 300 by 300, ordinal 0 ends at 4 and ordinal 1 stops at 2, because
                // the half-height 250 fails there.
                if (scaleType != 0) {
                    if (scaleType != 1) {
                        sampleSize = 1
                    } else if (powerOfTwo) {
                        sampleSize = 1
                        while (widthFactor / sampleSize > targetWidth && heightFactor / sampleSize > targetHeight) {
                            sampleSize *= 2
                        }
                    } else {
                        // These are integer ratios: the same example gives min(6, 3) = 3 here, and
                        // max(6, 3) = 6 for ordinal 0.
                        sampleSize = kotlin.math.min(originalWidth / targetWidth, originalHeight / targetHeight)
                    }
                } else if (powerOfTwo) {
                    sampleSize = 1
                    while (widthFactor / sampleSize > targetWidth || heightFactor / sampleSize > targetHeight) {
                        sampleSize *= 2
                    }
                } else {
                    sampleSize = kotlin.math.max(originalWidth / targetWidth, originalHeight / targetHeight)
                }
                var limitedSize = 1
                // An image smaller than its target gives a ratio of 0, which is raised to 1.
                if (sampleSize >= 1) limitedSize = sampleSize
                // Keep the decoded size within the texture limits.
                val texture = TextureLimits.textureCache
                val maxWidth = texture.width
                val maxHeight = texture.height
                // An 8000-wide image against a 2048 limit ends at 4 in both modes, reached via 2
                // and 4 when doubling or via 2, 3 and 4 when stepping by one.
                while (originalWidth / limitedSize > maxWidth || originalHeight / limitedSize > maxHeight) {
                    if (powerOfTwo) {
                        limitedSize *= 2
                    } else {
                        limitedSize++
                    }
                }
                limitedSize
            }
        }
        // The caller's options object is changed in place and returned.
        val bitmapFactoryOptions = params.decodingOptions
        bitmapFactoryOptions.inSampleSize = rawSampleSize
        return bitmapFactoryOptions
    }

    companion object {

        @JvmField
        var cachedInstance: ThermalPrinter? = null

        @JvmField
        val instance = ThermalPrinter()

        fun createEntry(context: Context, destination: NavDestination, arguments: Bundle?, hostLifecycleState: Lifecycle.State, hostNavController: NavViewModelStoreProvider?): NavBackStackEntry {
            // Each call gets a fresh random id, so repeated entries for one destination stay
            // distinct.
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry.create(context, destination, arguments, hostLifecycleState, hostNavController, id, null)
        }

        /** Now, in epoch seconds, as the dispatch server's times are. */
        fun currentTime(): Long = TimeFormatter.now()

        fun formatTime(time: Long): String = TimeFormatter.formatTime(time)

        /**
         * The match is exact and case-sensitive; anything else yields NORMAL.
         */
        fun fromName(name: String): NoteType = NoteType.entries.find { it.name == name } ?: NoteType.NORMAL

        /**
         * Keeps options whose nonzero flag bits are all in the mask, then picks the largest flag
         * with bit 4 or 8 set, the largest flag of at least 16, and the largest flag below 4, with
         * NOW used when no flag below 4 matches.
         */
        fun selectByFlags(flagMask: Int): List<TimeOption> {
            val allOptions = TimeOption.entries.filter {
                it.flag != 0 && (flagMask and it.flag) == it.flag
            }

            val highest = allOptions.filter { it.flag >= 16 }.maxByOrNull { it.flag }
            val middle = allOptions.filter { (it.flag and 12) != 0 }.maxByOrNull { it.flag }
            val lowest = allOptions.filter { it.flag < 4 }.maxByOrNull { it.flag }

            // The order is fixed. Matching flags 1, 2, 8 and 32 give the 8 option, the 32 option,
            // then the 2 option.
            val selected = listOfNotNull(middle, highest, lowest ?: TimeOption.NOW)

            return selected.ifEmpty { listOf(TimeOption.NOW) }
        }

        /**
         * Empty text gives NEW. Any name that is not an exact constant makes valueOf throw, which
         * is caught and also gives NEW.
         */
        fun parseOrderState(name: String): RideStatus = try {
            if (name.isEmpty()) {
                RideStatus.NEW
            } else {
                RideStatus.valueOf(name)
            }
        } catch (e: IllegalArgumentException) {
            RideStatus.NEW
        }

        /**
         * Same fallback pattern as parseOrderState, with OFFDUTY as the default.
         */
        fun parseDutyStatus(name: String): DriverStatus = try {
            if (name.isEmpty()) {
                DriverStatus.OFFDUTY
            } else {
                DriverStatus.valueOf(name)
            }
        } catch (e: IllegalArgumentException) {
            DriverStatus.OFFDUTY
        }


        /**
         * Level.OFF is Integer.MAX_VALUE and would map to ERROR here. log skips it before
         * mapping.
         */
        fun toAndroidPriority(level: Level): Int = when {
            level.intValue() < 800 -> if (level.intValue() < 500) Log.VERBOSE else Log.DEBUG
            level.intValue() < 900 -> Log.INFO
            level.intValue() < 1000 -> Log.WARN
            else -> Log.ERROR
        }
    }
}

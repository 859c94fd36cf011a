package app.printer2

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.a1_2
import app.model.CarOption
import data.CarOptionType
import app.model.DriverStatus
import data.DutyViewModel
import app.model.NoteType
import app.model.RideStatus
import app.model.TimeOption
import events.EventSubscriber
import events.FloatingScreenUpdate
import extras.ExtrasProvider
import util.StateListener
import time.Clock
import time.Timestamp
import lifecycle.AppLifecycleListener
import cache.CacheHolder
import shutdown.ShutdownHook
import app.printer.RenderCodec
import app.printer.Image
import app.printer.TextItem
import config.LoggerConfig
import decode.DecodeRequest
import app.permissions.AppState
import app.gles.TextureLimits
import image.ScaleModes
import text.TextEncodings
import textlayout.TextLayoutUtils
import graphics.LerpUtils
import ui.ContentView
import app.util3.AppUtils
import eu.calvelio.taxi_tablet.R
import com.fenvevo.designlib.circuitui.components.SumUpTabLayout
import fragmentnav.BackStackEntry
import fragmentnav.ClickHandler
import fragmentnav.DateTimeSyncEffect
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level

class ThermalPrinter() : EventSubscriber, ExtrasProvider, StateListener, RenderCodec, Clock, AppLifecycleListener, CacheHolder, ShutdownHook {

    constructor(config: LoggerConfig) : this() {
        val defaultName = LoggerConfig.defaultName
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    override fun onEvent(event: FloatingScreenUpdate) {}

    override fun onValue(key: Int, value: Any) {}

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
        // Size 1 is sent as 0 and size 3 as 2. The same value scales both width and height.
        val scaleValue = (feed.size - 1).toByte()
        bytes += byteArrayOf(27, 105, scaleValue, scaleValue)
        bytes += byteArrayOf(27, 45, if (feed.underline) {
            1
        } else {
            0
        })
        bytes += feed.text.toByteArray(TextEncodings.PRINTER)
        // Every text item ends with a line feed.
        return bytes + 10.toByte()
    }

    /**
     * Encodes the bundled logo, scaled to 384 dots wide with its aspect ratio kept, as a 1-bit
     * raster.
     */
    override fun encodeImage(image: Image): ByteArray {
        val context = AppState.appContext
        val logoBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.logo)
        val targetWidth = 384
        // Integer division, so a 600x300 logo becomes 384x192.
        val targetHeight = logoBitmap.height * 384 / logoBitmap.width
        // Filtering is off, so pixels are sampled rather than blended before thresholding.
        val resizedBitmap = Bitmap.createScaledBitmap(logoBitmap, targetWidth, targetHeight, false)
        val height = resizedBitmap.height
        val stream = ByteArrayOutputStream()
        val versionBytes = byteArrayOf(27, 29, 83, 1)
        stream.write(versionBytes)
        // 48 bytes per line (384 dots), then the line count as low and high byte.
        val bytesToWrite = byteArrayOf(48, 0, (height % 256).toByte(), (height / 256).toByte(), 0)
        stream.write(bytesToWrite)
        // Rows run top to bottom at 48 bytes each. For 192 rows the output is 4 + 5 + 48*192 =
        // 9225 bytes.
        for (j in 0 until height) {
            for (i in 0 until targetWidth step 8) {
                // One bit per pixel, leftmost pixel in the highest bit; dark pixels are set.
                var invertedByte = 0
                for (k in 0..7) {
                    val x = i + k
                    // Only matters if targetWidth stops being a multiple of 8.
                    if (x >= targetWidth) break
                    val colorInt = resizedBitmap.getPixel(x, j)
                    val r = Color.red(colorInt)
                    val g = Color.green(colorInt)
                    val b = Color.blue(colorInt)
                    // Alpha is not read, so a transparent pixel prints by its RGB value alone.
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

    override fun println(level: Level, message: String) {
        if (level != Level.OFF) {
            // Same thresholds as toAndroidPriority.
            val priority = when {
                level.intValue() < 800 -> if (level.intValue() < 500) Log.VERBOSE else Log.DEBUG
                level.intValue() < 900 -> Log.INFO
                level.intValue() < 1000 -> Log.WARN
                else -> Log.ERROR
            }
            Log.println(priority, "EventBus", message)
        }
    }

    override fun printWithError(level: Level, message: String, throwable: Throwable) {
        if (level != Level.OFF) {
            val priority = when {
                level.intValue() < 800 -> if (level.intValue() < 500) Log.VERBOSE else Log.DEBUG
                level.intValue() < 900 -> Log.INFO
                level.intValue() < 1000 -> Log.WARN
                else -> Log.ERROR
            }
            val stackTraceString = Log.getStackTraceString(throwable)
            // The stack trace follows the message after a newline, in one log call.
            val fullMessage = StringBuilder(message).append("\n").append(stackTraceString).toString()
            Log.println(priority, "EventBus", fullMessage)
        }
    }

    override fun currentTime(): Timestamp {
        val javaInstant = Instant.now()
        val seconds = javaInstant.epochSecond
        val nanos = javaInstant.nano
        return AppUtils.instantOf(seconds, nanos)
    }

    /**
     * Only left and right move between the two tabs. Top and bottom keep the drawable's current
     * values, and a null view counts as an empty rect at 0.
     */
    fun alignIndicator(tabLayout: SumUpTabLayout, fromView: View?, toView: View?, fraction: Float, indicatorDrawable: Drawable) {
        val q1 = getViewBounds(fromView, tabLayout)
        val q2 = getViewBounds(toView, tabLayout)
        val interpolatedLeft = LerpUtils.lerp(q1.left.toInt(), q2.left.toInt(), fraction)
        val interpolatedRight = LerpUtils.lerp(q1.right.toInt(), q2.right.toInt(), fraction)
        val interpolatedTop = indicatorDrawable.bounds.top
        val interpolatedBottom = indicatorDrawable.bounds.bottom
        indicatorDrawable.setBounds(interpolatedLeft, interpolatedTop, interpolatedRight, interpolatedBottom)
    }

    /**
     * Strategy 1 never subsamples. Strategy 2 takes the smallest whole factor that fits the
     * texture limits: 5000 wide against a 4096 limit gives ceil(1.22) = 2.
     */
    fun decodeOptions(descriptor: a1_2, params: DecodeRequest): BitmapFactory.Options {
        val originalHeight = descriptor.c
        val originalWidth = descriptor.b
        val strategy = params.strategy
        val rawSampleSize = when (strategy) {
            1 -> 1
            2 -> {
                val texture = TextureLimits.textureCache
                val textureWidth = texture.b
                val textureHeight = texture.c
                val widthRatio = kotlin.math.ceil(originalWidth.toFloat() / textureWidth).toInt()
                val heightRatio = kotlin.math.ceil(originalHeight.toFloat() / textureHeight).toInt()
                kotlin.math.max(widthRatio, heightRatio)
            }
            else -> {
                var sampleSize: Int
                val target = params.target as a1_2
                // Strategy 3 steps in powers of two; any other strategy uses plain integer ratios.
                val powerOfTwo = strategy == 3
                val targetWidth = target.b
                val targetHeight = target.c
                val scaleType = ScaleModes.kindOf(params.scaleMode)
                val widthFactor = originalWidth / 2
                val heightFactor = originalHeight / 2
                // Kind 0 sizes so both sides fit the target, kind 1 so at least one side stays at
                // or above it, and any other kind starts at 1. With 4000x3000 into 1000x1000, kind
                // 0 gives max(4, 3) = 4 and kind 1 gives min(4, 3) = 3.
                if (scaleType != 0) {
                    if (scaleType != 1) {
                        sampleSize = 1
                    } else if (powerOfTwo) {
                        sampleSize = 1
                        while (widthFactor / sampleSize > targetWidth && heightFactor / sampleSize > targetHeight) {
                            sampleSize *= 2
                        }
                    } else {
                        // Target width and height must be nonzero here, or the division throws.
                        sampleSize = kotlin.math.min(originalWidth / targetWidth, originalHeight / targetHeight)
                    }
                } else if (powerOfTwo) {
                    sampleSize = 1
                    // Halves are compared, so 4000x3000 into 1000x1000 stops at 2 and decodes at
                    // 2000x1500.
                    while (widthFactor / sampleSize > targetWidth || heightFactor / sampleSize > targetHeight) {
                        sampleSize *= 2
                    }
                } else {
                    sampleSize = kotlin.math.max(originalWidth / targetWidth, originalHeight / targetHeight)
                }
                var limitedSize = 1
                // A ratio of 0, where the target is larger than the source, becomes 1.
                if (sampleSize >= 1) limitedSize = sampleSize
                // Keep the decoded size within the texture limits.
                val texture = TextureLimits.textureCache
                val maxWidth = texture.b
                val maxHeight = texture.c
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
        // The caller's options object is changed in place and returned; params.options must be a
        // BitmapFactory.Options or the cast throws.
        val bitmapFactoryOptions = params.options as BitmapFactory.Options
        bitmapFactoryOptions.inSampleSize = rawSampleSize
        return bitmapFactoryOptions
    }

    companion object {

        @JvmField
        var cachedInstance: ThermalPrinter? = null

        @JvmField
        val instance = ThermalPrinter()

        fun createEntry(context: Context, destination: DateTimeSyncEffect, arguments: Bundle?, hostLifecycleState: Lifecycle.State, hostNavController: ClickHandler?): BackStackEntry {
            // A fresh random id per call, so two entries for the same destination never share one.
            val id = UUID.randomUUID().toString()
            return BackStackEntry(context, destination, arguments, hostLifecycleState, hostNavController, id, null)
        }

        fun getViewBounds(view: View?, tabLayout: SumUpTabLayout): RectF {
            if (view == null) return RectF()
            // When H is false, a ContentView's bounds shrink to its content, centred, at least
            // 24dp wide. Halving is integer, so a 25px width yields 24px.
            return if (!tabLayout.H && view is ContentView) {
                val contentWidth = view.contentWidth
                val contentHeight = view.contentHeight
                val minWidth = TextLayoutUtils.dpToPx(view.context, 24).toInt()
                val width = if (contentWidth < minWidth) {
                    minWidth
                } else {
                    contentWidth
                }
                val centerX = (view.left + view.right) / 2
                val centerY = (view.top + view.bottom) / 2
                val halfWidth = width / 2
                val top = centerY - contentHeight / 2
                val bottom = centerY + contentHeight / 2

                RectF((centerX - halfWidth).toFloat(), top.toFloat(), (halfWidth + centerX).toFloat(), bottom.toFloat())
            } else {
                val left = view.left.toFloat()
                val top = view.top.toFloat()
                val right = view.right.toFloat()
                val bottom = view.bottom.toFloat()
                RectF(left, top, right, bottom)
            }
        }

        /**
         * First matching key wins; null if none matches.
         */
        fun findByKey(configKey: String): CarOption? = CarOptionType.entries.find { it.option.key == configKey }?.option

        /**
         * An unknown code falls back to PAYMENT.
         */
        fun fromCode(code: Int): DutyViewModel = DutyViewModel.entries.find { it.code == code } ?: DutyViewModel.PAYMENT

        /**
         * An unknown key falls back to NORMAL.
         */
        fun fromName(name: String): NoteType = NoteType.entries.find { it.key == name } ?: NoteType.NORMAL

        /**
         * An option qualifies only if all its flag bits are in the mask; flag 0 never qualifies.
         * At most one is kept per band, in the order middle (bits 4 or 8), highest (16 and up),
         * lowest (below 4, else NOW). With flags 2, 4 and 16 and mask 22 the result is [4, 16, 2].
         */
        fun selectByFlags(flagMask: Int): List<TimeOption> {
            val allOptions = TimeOption.entries.filter {
                it.flag != 0 && (flagMask and it.flag) == it.flag
            }

            val highest = allOptions.filter { it.flag >= 16 }.maxByOrNull { it.flag }
            val middle = allOptions.filter { (it.flag and 12) != 0 }.maxByOrNull { it.flag }
            val lowest = allOptions.filter { it.flag < 4 }.maxByOrNull { it.flag }

            val selected = listOfNotNull(middle, highest, lowest ?: TimeOption.NOW)

            return selected.ifEmpty { listOf(TimeOption.NOW) }
        }

        /**
         * Empty or unknown names give NEW; valueOf is case-sensitive.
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
         * Empty or unknown names give OFFDUTY; valueOf is case-sensitive.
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

        fun findMatchingSignature(packageInfo: PackageInfo, vararg knownSignatures: KnownSignature): KnownSignature? {
            val signatures = packageInfo.signatures
            // Only packages with exactly one signature can match; none or several give null.
            if (signatures != null && signatures.size == 1) {
                val firstSignature = SignatureDigest(signatures[0].toByteArray())
                for (signature in knownSignatures) {
                    if (signature == firstSignature) {
                        return signature
                    }
                }
            }
            return null
        }

        fun isTrustedPackage(packageInfo: PackageInfo?): Boolean {
            if (packageInfo == null) {
                return false
            }
            // Store and Play services builds that are not system apps only match the first known signature.
            var acceptAnySignature = true
            val packageName = packageInfo.packageName
            val isPlayStore = packageName == "com.android.vending"
            val isGmsCore = packageName == "com.google.android.gms"
            // Any other package may match any entry of KnownSignatures.all.
            if (isPlayStore || isGmsCore) {
                val appInfo = packageInfo.applicationInfo
                val flags = appInfo?.flags ?: 0
                acceptAnySignature = (flags and 0x81) != 0
            }
            if (packageInfo.signatures == null) {
                return false
            }
            val matchedSignature = if (acceptAnySignature) {
                findMatchingSignature(packageInfo, *KnownSignatures.all)
            } else {
                findMatchingSignature(packageInfo, KnownSignatures.all[0])
            }
            return matchedSignature != null
        }

        /**
         * Level.OFF is Integer.MAX_VALUE and would map to ERROR here. println and printWithError
         * skip it before mapping.
         */
        fun toAndroidPriority(level: Level): Int = when {
            level.intValue() < 800 -> if (level.intValue() < 500) Log.VERBOSE else Log.DEBUG
            level.intValue() < 900 -> Log.INFO
            level.intValue() < 1000 -> Log.WARN
            else -> Log.ERROR
        }
    }
}

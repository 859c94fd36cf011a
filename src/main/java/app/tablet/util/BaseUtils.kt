/*
 * Collects static helpers for an Android taxi tablet app, plus an abstract base whose `kind` flag
 * switches its identity methods. The helpers cover several areas: finding an activity's parent for
 * up navigation, and sending encrypted JSON messages through a SocketManager. They also format
 * numbers, prices and distances in the default locale, convert pixels to Dp, and clamp values to
 * ranges. The Compose functions read StateFlows from view models and show or hide overlays by
 * writing boolean flags back to those flows. The Kotlin reflection helpers turn plain values into
 * ConstantValue trees, with constantValueOf and arrayValueOf calling each other for arrays.
 */
package app.tablet.util

import devicehelpers.AppUtils
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.CharValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.DoubleValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.FloatValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.NullValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.crypto.params.AsymmetricKeyParameter
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory
import app.model.CarOption
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.app.Activity
import androidx.collection.SimpleArrayMap
import kotlin.coroutines.resume
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.checkOffsetAndCount
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import app.network.CipherType
import app.model.PaymentStatus
import eu.calvelio.taxi_tablet.R
import app.network.SocketManager
import app.network.ServerConnection
import app.network.EndTripAction
import java.nio.charset.Charset
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import app.booking.notes.IconBox
import app.ride.RidePayments
import ui.overlay.keyboard.AttributeSelector
import ui.overlay.keyboard.dateTimeDialog
import ui.overlay.keyboard.CashValue
import ui.overlay.keyboard.TransitSelector
import org.json.JSONObject
import app.theme2.AppTheme
import app.featureflags.TerminalStateViewModel
import app.featureflags.BookingViewModel
import app.featureflags.OverlayState
import app.ui.payment.ActionSwitch
import app.ui.payment.DoubleAction
import app.permissions.AppState
import logging.log
import app.permissions.TaxiAppState

/**
 * Base for subclasses that supply their own encode, decode, transform and combine logic; `kind` is
 * fixed at construction and only the value 1 changes behaviour here.
 */
abstract class BaseUtils(@JvmField val kind: Int) {

    abstract fun transform(value: Short): Short

    abstract fun combine(left: Short, right: Short): Short

    abstract fun decode(bytes: ByteArray, index: Int, size: Int): String

    abstract fun encode(text: String, out: ByteArray, offset: Int, length: Int): Int

    /**
     * With kind 1 the hash comes from toString, so every instance of the same subclass gets the
     * same hash; any other kind keeps the identity hash.
     */
    override fun hashCode(): Int {
        return when (kind) {
            1 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * With kind 1 the result is just the runtime class name, for example the subclass's fully
     * qualified name, with no identity hash suffix.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> javaClass.name
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Number of entries forEachChunked gathers before each call to its action, and the initial
         * capacity of the map it reuses.
         */
        private const val chunk_size = 999

        @JvmStatic
        fun encodeKeyBytes(key: AsymmetricKeyParameter): ByteArray? {
            // Passing a private key fails with IllegalArgumentException before any encoding is
            // tried.
            require(!key.isPrivate) { "private key found" }

            // Any exception from building or encoding the SubjectPublicKeyInfo is swallowed and
            // reported as null, so callers cannot tell the cause apart.
            return try {
                SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(key).encoded
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun makeParentIntent(
            context: Context,
            componentName: ComponentName
        ): Intent? {
            // With no declared parent there is nothing to navigate up to, so the result is null.
            val parentActivity = getParentActivityName(context, componentName) ?: return null
            val parentComponent = ComponentName(componentName.packageName, parentActivity)
            // Checks one level further up; this call can throw NameNotFoundException, which
            // propagates to the caller as the signature declares.
            val parentParentActivity = getParentActivityName(context, parentComponent)
            // A parent with no parent of its own is treated as the task root and gets a
            // main/launcher intent. Otherwise the intent only names the component.
            return if (parentParentActivity == null) {
                Intent.makeMainActivity(parentComponent)
            } else {
                Intent().setComponent(parentComponent)
            }
        }

        @JvmStatic
        fun makeUpIntent(activity: Activity): Intent? {
            // The platform-resolved parent intent wins; the manifest lookup below runs only when
            // it is null.
            activity.parentActivityIntent?.let {
                return it
            }

            // A missing entry for this activity itself is a caller error and becomes
            // IllegalArgumentException. A missing entry for the parent, further down, only yields
            // null.
            val parentActivityName = try {
                getParentActivityName(activity, activity.componentName)
            } catch (e: PackageManager.NameNotFoundException) {
                throw IllegalArgumentException(e)
            }

            // Same root rule as makeParentIntent: main/launcher intent when the parent has no
            // parent, plain component intent otherwise.
            if (parentActivityName != null) {
                val parentComponent = ComponentName(activity, parentActivityName)
                return try {
                    if (getParentActivityName(activity, parentComponent) == null) {
                        Intent.makeMainActivity(parentComponent)
                    } else {
                        Intent().setComponent(parentComponent)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                }
            }
            return null
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityName(
            context: Context,
            componentName: ComponentName
        ): String? {
            // Flags include GET_META_DATA so the support-library parent entry can be read
            val info = context.packageManager.getActivityInfo(
                componentName,
                if (Build.VERSION.SDK_INT >= 29) 269222528 else 787072
            )
            // The platform parentActivityName attribute takes precedence over the meta-data entry.
            val parentActivity = info.parentActivityName
            if (parentActivity != null) {
                return parentActivity
            }
            val metaData = info.metaData ?: return null
            val parentActivityName = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
            // A relative name is expanded against the caller's package, for example
            // ".MainActivity" becomes "<package>.MainActivity"; fully qualified names are returned
            // as given.
            if (parentActivityName[0] == '.') {
                return context.packageName + parentActivityName
            }
            return parentActivityName
        }

        /**
         * The property argument is ignored and the lambda is invoked on every call, so nothing is
         * cached here.
         */
        @JvmStatic
        fun readLazyValue(lazyValue: () -> Any?, property: KProperty<*>): Any? {
            return lazyValue.invoke()
        }

        @JvmStatic
        fun hasAnnotation(annotations: Annotations, fqName: FqName): Boolean {
            // Only presence matters; the found descriptor itself is dropped.
            return annotations.findAnnotation(fqName) != null
        }

        @JvmStatic
        fun isAllowedChar(c: Char): Boolean {
            // The set is rebuilt on every call. It adds punctuation, the euro sign and the
            // division and multiplication signs to letters, digits and whitespace, so '€' passes
            // while '$' and '<' do not.
            val allowed = setOf(
                '!', '"', '@', '#', '%', '\u20ac', '&', '/', '(', ')', '=', '?',
                '+', '\'', '.', '*', '-', '_', ':', ';', ',', '+', '-', '*', '\u00f7', '\u00d7'
            )
            return Character.isLetter(c) || c.isWhitespace() || Character.isDigit(c) || Character.isLetter(c) ||
                allowed.contains(c)
        }

        @JvmStatic
        fun throwMissingSavedState(key: String) {
            // Always throws, so any code after a call to it never runs.
            throw IllegalArgumentException(
                "No valid saved state was found for the key '" + key +
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
        }

        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            // The comparison is case-sensitive, so a lowercase "get" or "head" counts as allowing
            // a body.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun formatPrice(value: Double): String {
            // Rounds to two decimals with the default locale's separator, for example 3.456
            // becomes "3.46", or "3,46" in a locale that uses a comma.
            return String.format(Locale.getDefault(), "%.2f", value)
        }

        @JvmStatic
        fun formatCents(cents: Long): String {
            // Turns an amount in hundredths into two decimals, for example 1234 becomes "12.34".
            return String.format(Locale.getDefault(), "%.2f", cents.toDouble() / 100)
        }

        /** Same as [formatPrice]: two decimals in the default locale. */
        @JvmStatic
        fun forEachChunked(
            src: SimpleArrayMap<Any?, Any?>,
            action: (SimpleArrayMap<Any?, Any?>) -> Unit
        ) {
            // A single map is reused for every batch and cleared after each action call, so the
            // action must copy anything it wants to keep.
            val chunked = SimpleArrayMap<Any?, Any?>(chunk_size)
            var count = 0

            for (i in 0 until src.size()) {
                val key = src.keyAt(i)
                val value = src.valueAt(i)

                // Keys in the source map are already unique, so each put adds exactly one entry
                // and count stays equal to the batch map's size.
                chunked.put(key, value)
                count++

                // when this fills up … dispatch and clear
                if (count == chunk_size) {
                    // With 2000 entries the action runs with 999, then 999, then 2 entries. An
                    // empty source map never calls it.
                    action(chunked)
                    chunked.clear()
                    count = 0
                }
            }

            // any leftovers?
            if (count > 0) {
                action(chunked)
            }
        }

        @JvmStatic
        fun reversed(progression: IntProgression): IntProgression {
            // Swaps the ends and negates the step, for example 1..10 step 2 (last is 9) becomes 9
            // downTo 1 step 2, that is 9, 7, 5, 3, 1.
            return IntProgression.fromClosedRange(progression.last, progression.first, -progression.step)
        }

        @JvmStatic
        fun formatDecimal(value: Double): String {
            // Gives the same output as formatPrice: two decimals in the default locale.
            return String.format(Locale.getDefault(), "%.2f", value)
        }

        /** Writes [text] to the device log and to the dispatch server (see logging.log). */
        @JvmStatic
        fun log(socketManager: SocketManager, text: String) {
            socketManager.log(text)
        }

        @JvmStatic
        fun sendAssignmentAnswer(connection: SocketManager, answer: String?) {
            // With org.json's put, a null answer leaves the "answer" key out of the message.
            val message = JSONObject()
            message.put("type", "assignmentAnswer")
            message.put("answer", answer)
            // The message is passed to putVehicleState before encryption, so anything that call adds is
            // covered by ChaCha20.
            AppUtils.putVehicleState(message)
            // The message goes through ServerConnection.encodeMessage with ChaCha20 before
            // sending, and an EndTripAction is passed along with it.
            connection.send(ServerConnection.encodeMessage(message, CipherType.ChaCha20), EndTripAction(), 15000L)
        }

        @JvmStatic
        fun sendTourAck(connection: SocketManager) {
            // Built like sendAssignmentAnswer but with type "tourAck", no answer field and 30000L
            // instead of 15000L as the last send argument.
            val message = JSONObject()
            message.put("type", "tourAck")
            AppUtils.putVehicleState(message)
            connection.send(ServerConnection.encodeMessage(message, CipherType.ChaCha20), EndTripAction(), 30000L)
        }

        @JvmStatic
        fun withStep(progression: IntProgression, step: Int): IntProgression {
            // Zero or negative steps are rejected; the direction comes from the original
            // progression instead.
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // Keeps the direction of the original progression
            return IntProgression.fromClosedRange(progression.first, progression.last, if (progression.step <= 0) -step else step)
        }

        /**
         * Divides by AppTheme.density, for example 300 px at density 2.0 gives 150 dp.
         */
        @JvmStatic
        fun pxToDp(px: Float): Dp {
            return Dp(px / AppTheme.density)
        }

        @JvmStatic
        fun pxToDp(px: Int): Dp {
            // Int divided by Float yields a Float, so fractional dp values are kept, for example 3
            // px at density 2.0 gives 1.5 dp.
            return Dp(px / AppTheme.density)
        }

        /** Same as [pxToDp]. */
        @JvmStatic
        fun intToDp(px: Int): Dp = pxToDp(px)

        /** Same as [pxToDp]. */
        @JvmStatic
        fun floatToDp(px: Float): Dp = pxToDp(px)

        @JvmStatic
        fun loadClassOrNull(loader: ClassLoader?, fqName: String): Class<*>? {
            return try {
                // Passing false means the class is located but its static initializers do not run;
                // a null loader means the bootstrap class loader.
                Class.forName(fqName, false, loader)
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        @JvmStatic
        fun exclusiveRange(start: Int, end: Int): IntRange {
            // Guards end - 1 against underflow: with end equal to Int.MIN_VALUE the subtraction
            // would wrap to Int.MAX_VALUE.
            if (end <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            // The end is excluded, for example (2, 5) gives 2..4, and start >= end gives an empty
            // range.
            return IntRange(start, end - 1)
        }

        @JvmStatic
        @Composable
        fun AttributesBox(viewModel: TerminalStateViewModel) {
            val attributes by viewModel.selectedAttributes.collectAsState()
            val seatCount by viewModel.seatCount.collectAsState()
            // The delegated value is copied to a local so the null check below smart-casts it; an
            // unknown seat count is never highlighted.
            val seats = seatCount
            // More than 7 seats needs an attribute of type 1
            val highlighted = seats != null && seats > 7 && attributes.none { it.typeIds.contains(1) }
            val text = if (attributes.isNotEmpty()) {
                // Labels are joined with the default ", " separator; with no selection the
                // placeholder label is shown instead.
                attributes.joinToString(transform = { it.label })
            } else {
                "Attributter"
            }
            // remember keyed on the view model keeps the same click lambda across recompositions,
            // so IconBox is not handed a new instance each time.
            val onClick = remember(viewModel) { { viewModel.showAttributesOverlay.value = true } }
            IconBox(highlighted, false, R.drawable.attributes, text, onClick)
        }

        @JvmStatic
        @Composable
        fun AttributesOverlay(viewModel: TerminalStateViewModel) {
            val showOverlay by viewModel.showAttributesOverlay.collectAsState()
            val attributes by viewModel.selectedAttributes.collectAsState()
            // The selector is only composed while the flag is true; clearing the flag removes it
            // from the UI.
            if (showOverlay) {
                // Choosing stores the new list first and then closes the overlay by clearing the
                // flag.
                val onSelect = remember(viewModel) { { selected: List<CarOption> -> viewModel.selectedAttributes.value = selected; viewModel.showAttributesOverlay.value = false } }
                val onDismiss = remember(viewModel) { { viewModel.showAttributesOverlay.value = false } }
                AttributeSelector(attributes, emptyList(), onSelect, onDismiss)
            }
        }

        @JvmStatic
        fun highByHigh(bytes: ByteArray, value: Int, offset: Int) {
            bytes[offset] = (value and 0xFF).toByte()
            bytes[offset + 1] = ((value ushr 8) and 0xFF).toByte()
            bytes[offset + 2] = ((value ushr 16) and 0xFF).toByte()
            bytes[offset + 3] = ((value ushr 24) and 0xFF).toByte()
        }

        @JvmStatic
        fun readIntLittleEndian(offset: Int, bytes: ByteArray): Int {
            // Masking with 0xff stops sign extension of negative bytes, for example byte 0xF0 adds
            // 240 rather than -16.
            val low = bytes[offset].toInt() and 0xff
            val lower = ((bytes[offset + 1].toInt() and 0xff) shl 8) or low or
                ((bytes[offset + 2].toInt() and 0xff) shl 16)
            // Reads back what highByHigh writes: bytes 78 56 34 12 give 0x12345678.
            return ((bytes[offset + 3].toInt() and 0xff) shl 24) or lower
        }

        @JvmStatic
        @Composable
        fun SelectDateTime(viewModel: BookingViewModel) {
            val showPicker by viewModel.showDateTimePicker.collectAsState()
            val dateTime by viewModel.tourDateTime.collectAsState()
            // The dialog is composed only while the flag is set; both a selection and a dismissal
            // clear it.
            if (showPicker) {
                val onSelect = remember(viewModel) { { selected: java.time.LocalDateTime -> viewModel.setDateTime(selected); viewModel.showDateTimePicker.value = false } }
                val onDismiss = remember(viewModel) { { viewModel.showDateTimePicker.value = false } }
                // With no date stored yet, the dialog opens at the current time, read again on
                // each recomposition while the value stays null.
                dateTimeDialog(dateTime ?: java.time.LocalDateTime.now(), onSelect, onDismiss)
            }
        }

        @JvmStatic
        @Composable
        fun SelectFlatPay(viewModel: OverlayState) {
            // All three AppState members must be set before this composes; otherwise composition
            // fails with IllegalStateException. The first one is only checked, never read.
            if (AppState.driverViewModelState == null) {
                throw IllegalStateException("ViewModel not initialized!")
            }
            val rideViewModel = AppState.tripStateViewModel
                ?: throw IllegalStateException("ViewModel not initialized!")
            val tripsViewModel = AppState.routesViewModel
                ?: throw IllegalStateException("ViewModel not initialized!")
            val repository = AppState.database.serialNumberDao()
            val isBusy by viewModel.isBusy.collectAsState()
            val totalAmount by TaxiAppState.currentPrice.collectAsState()
            val payments by tripsViewModel.payments.collectAsState()
            val showFlatPay by viewModel.showFlatPay.collectAsState()
            val tripId by TaxiAppState.currentRides.collectAsState()
            val tripCode by TaxiAppState.serialNumberStateFlow.collectAsState()
            // Nothing below runs while the flag is false, so the payment query is neither built
            // nor collected.
            if (showFlatPay) {
                // The query is rebuilt only when the ride or serial number changes;
                // tripsViewModel.payments supplies the initial value until the query emits.
                val paymentsFlow = remember(tripId, tripCode) { repository.payments(tripId, tripCode) }
                var paid = 0
                @Suppress("UNCHECKED_CAST")
                for (payment in paymentsFlow.collectAsState(payments).value as List<RidePayments>) {
                    // Only PAID entries count, each truncated to Int, for example amounts 5000
                    // (PAID) and 3000 (pending) give 5000.
                    paid += if (payment.status == PaymentStatus.PAID) payment.amount.toInt() else 0
                }
                // Sum is treated as unsigned
                val paidAmount = paid.toLong() and 0xffffffffL
                // Nothing is shown when the paid sum covers the price, even with the flag still
                // set.
                if (totalAmount > paidAmount) {
                    // Turns the difference from hundredths into whole units, for example total
                    // 25000 and paid 10000 give 150.0, used as both values in CashValue.
                    val remaining = (totalAmount - paidAmount) / 100.0
                    // "Gem" (a tap, or a long press on the full amount) records the amount typed as
                    // received through FlatPay, as the payment selection's other amount dialogs do.
                    val onConfirm = remember(viewModel, rideViewModel) { DoubleAction(viewModel, rideViewModel, 1) }
                    val onCancel = remember(viewModel) { ActionSwitch(viewModel, 14) }
                    CashValue(
                        remaining, remaining, 1.0, "Modtaget via FlatPay:", "Afbryd", isBusy,
                        onConfirm, onConfirm, false, onCancel
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun TransitBox(viewModel: TerminalStateViewModel) {
            val transitName by viewModel.transitName.collectAsState()
            val transitType by viewModel.transitType.collectAsState()
            val transitCount by viewModel.transitCount.collectAsState()
            // The icon always follows the current transit type, even when no name is set and the
            // placeholder text shows.
            val icon = transitType.icon
            val name = transitName
            val text = if (name != null) {
                // For example name "SK123" with count 2 shows "SK123+2", and count 0 shows just
                // "SK123".
                name + if (transitCount > 0) "+$transitCount" else ""
            } else {
                "Ankommer med"
            }
            val onClick = remember(viewModel) { { viewModel.showTransitOverlay.value = true } }
            IconBox(false, false, icon, text, onClick)
        }

        @JvmStatic
        @Composable
        fun TransitOverlay(viewModel: TerminalStateViewModel) {
            val showOverlay by viewModel.showTransitOverlay.collectAsState()
            val transitName by viewModel.transitName.collectAsState()
            val transitType by viewModel.transitType.collectAsState()
            val transitCount by viewModel.transitCount.collectAsState()
            if (showOverlay) {
                // One change writes type, name and count and then closes the overlay, so the box
                // reads all three updated values together.
                val onChange = remember(viewModel) { { type: app.model.TransitType, name: String, count: Int -> viewModel.transitType.value = type; viewModel.transitName.value = name; viewModel.transitCount.value = count; viewModel.showTransitOverlay.value = false } }
                val onDismiss = remember(viewModel) { { viewModel.showTransitOverlay.value = false } }
                TransitSelector(transitName, transitType, transitCount, onChange, onDismiss)
            }
        }

        @JvmStatic
        suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
            // The producer coroutine is itself the Job in its context, so identity equality with
            // the scope confirms the call comes from inside that producer.
            if (coroutineContext[Job] !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                // Suspends until the channel closes; kotlinx allows only one invokeOnClose handler
                // per channel, so a second registration throws IllegalStateException.
                suspendCancellableCoroutine<Unit> { continuation ->
                    scope.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                // Runs in finally, so the cleanup block also runs when the waiting coroutine is
                // cancelled rather than closed.
                block()
            }
        }

        @JvmStatic
        fun boxIfPrimitive(possiblyPrimitiveType: Any, needsBoxing: Boolean): Any {
            if (!needsBoxing) {
                return possiblyPrimitiveType
            }
            // The cast throws ClassCastException for anything that is not a JvmType, but only when
            // boxing is requested.
            val type = possiblyPrimitiveType as JvmType
            if (type is JvmType.Primitive) {
                val primitiveType = type.jvmPrimitiveType
                if (primitiveType != null) {
                    // A primitive becomes an object type named after its wrapper class, for
                    // example int becomes java/lang/Integer; non-primitive types pass through
                    // unchanged.
                    val internalName = JvmClassName.byFqNameWithoutInnerClasses(primitiveType.wrapperFqName).internalName
                    return JvmType.Object(internalName)
                }
            }
            return type
        }

        @JvmStatic
        fun coerceDouble(value: Double, min: Double, max: Double): Double {
            // An inverted range is rejected; bounds are inclusive. A NaN value fails both
            // comparisons below and comes back as NaN.
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
                )
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun coerceFloat(value: Float, min: Float, max: Float): Float {
            // Inclusive bounds, for example coerceFloat(1.5f, 0f, 1f) returns 1f. A NaN value is
            // returned unchanged.
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
                )
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun coerceInt(value: Int, min: Int, max: Int): Int {
            // Inclusive bounds, for example coerceInt(15, 0, 10) gives 10 and coerceInt(-3, 0, 10)
            // gives 0.
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
                )
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun coerceLong(value: Long, min: Long, max: Long): Long {
            // Behaves the same as coerceInt for Long values.
            if (min > max) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
                )
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun <T : Comparable<T>> coerceInRange(value: T, range: ClosedFloatingPointRange<T>): T {
            val floatRange = range
            val end = floatRange.endInclusive
            val start = floatRange.start
            if (floatRange.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            // Uses the range's own lessThanOrEquals rather than compareTo, so the ordering that
            // floating-point ranges define decides. A value is clamped only when strictly below
            // start.
            if (floatRange.lessThanOrEquals(value, start) && !floatRange.lessThanOrEquals(start, value)) {
                return start
            }
            // Clamps to end only when the value is strictly above it; values inside the range,
            // including the endpoints, are returned as given.
            return if (floatRange.lessThanOrEquals(end, value) && !floatRange.lessThanOrEquals(value, end)) end else value
        }

        @JvmStatic
        fun formatDistance(meters: Long): String {
            // For example 150000 gives "150km". Exactly 100000 falls to the next branch and gives
            // "100.0km".
            if (meters > 100000L) {
                return String.format(Locale.getDefault(), "%.0f", meters.toDouble() / 1000) + "km"
            }
            // For example 5000 gives "5.0km" and 12345 gives "12.3km", with the default locale's
            // decimal separator.
            if (meters >= 5000L) {
                return String.format(Locale.getDefault(), "%.1f", meters.toDouble() / 1000) + "km"
            }
            // Below 5000 the distance stays in whole meters, for example 4999 gives "4999m".
            return String.format(Locale.getDefault(), "%.0f", meters.toDouble()) + "m"
        }

        @JvmStatic
        fun requestBodyOf(text: String, contentType: MediaType?): RequestBody {
            var charset: Charset = Charsets.UTF_8
            var type = contentType
            if (type != null) {
                // A charset declared in the media type is honoured; otherwise UTF-8 is used and
                // appended to the type, so the header matches the bytes.
                val declaredCharset = type.charset(null)
                if (declaredCharset == null) {
                    type = "$type; charset=utf-8".toMediaTypeOrNull()
                } else {
                    charset = declaredCharset
                }
            }
            // With a null content type the body is UTF-8 with no media type.
            val bytes = text.toByteArray(charset)
            val length = bytes.size
            // Offset 0 and count equal to the array size always pass this check here.
            checkOffsetAndCount(bytes.size.toLong(), 0L, length.toLong())
            return bytes.toRequestBody(type, 0, length)
        }

        @JvmStatic
        fun digestFor(name: String): ASN1ObjectIdentifier {
            // Names must match exactly, including case and hyphen; any other name throws
            // IllegalArgumentException.
            return when (name) {
                "SHA-256" -> NISTObjectIdentifiers.id_sha256
                "SHA-512" -> NISTObjectIdentifiers.id_sha512
                "SHAKE128" -> NISTObjectIdentifiers.id_shake128
                "SHAKE256" -> NISTObjectIdentifiers.id_shake256
                else -> throw IllegalArgumentException("unrecognized digest: $name")
            }
        }

        @JvmStatic
        fun arrayValueOf(values: List<*>, componentType: PrimitiveType): ArrayValue {
            // Elements whose constantValueOf result is null are dropped silently, so the array can
            // end up shorter than the input list.
            val items = values.toList() as Iterable<*>
            val constants = ArrayList<ConstantValue<*>>()
            for (item in items) {
                val constant = constantValueOf(item)
                if (constant != null) {
                    constants.add(constant)
                }
            }
            // The array type comes from componentType alone and is resolved later against
            // whichever module is supplied.
            val computeType = { module: ModuleDescriptor -> module.builtIns.getPrimitiveArrayKotlinType(componentType) as KotlinType }
            return ArrayValue(constants, computeType)
        }

        @JvmStatic
        fun constantValueOf(value: Any?): ConstantValue<*>? {
            // Primitive arrays recurse through arrayValueOf, so each element is converted again
            // here. Boxed arrays such as Array<Int> match no branch.
            return when (value) {
                is Byte -> ByteValue(value)
                is Short -> ShortValue(value)
                is Int -> IntValue(value)
                is Long -> LongValue(value)
                is Char -> CharValue(value)
                is Float -> FloatValue(value)
                is Double -> DoubleValue(value)
                is Boolean -> BooleanValue(value)
                is String -> StringValue(value)
                is ByteArray -> arrayValueOf(value.toList(), PrimitiveType.BYTE)
                is ShortArray -> arrayValueOf(value.toList(), PrimitiveType.SHORT)
                is IntArray -> arrayValueOf(value.toList(), PrimitiveType.INT)
                is LongArray -> arrayValueOf(value.toList(), PrimitiveType.LONG)
                is CharArray -> arrayValueOf(value.toList(), PrimitiveType.CHAR)
                is FloatArray -> arrayValueOf(value.toList(), PrimitiveType.FLOAT)
                is DoubleArray -> arrayValueOf(value.toList(), PrimitiveType.DOUBLE)
                is BooleanArray -> arrayValueOf(value.toList(), PrimitiveType.BOOLEAN)
                // A Kotlin null becomes an explicit NullValue, while an unsupported type returns
                // null and is dropped by arrayValueOf.
                null -> NullValue()
                else -> null
            }
        }

        @JvmStatic
        fun findAnnotation(annotations: Annotations, fqName: FqName): AnnotationDescriptor? {
            // A linear scan in iteration order, so the cost grows with the number of annotations.
            val iterator = annotations.iterator()
            while (iterator.hasNext()) {
                val annotation = iterator.next() as AnnotationDescriptor
                // The first annotation whose fqName equals fqName is returned. Later matches are
                // ignored.
                if (annotation.fqName == fqName) {
                    return annotation
                }
            }
            return null
        }

        @JvmStatic
        fun formatWhole(value: Double): String {
            // Rounds to a whole number with HALF_UP rounding, for example 2.5 gives "3" and 2.49
            // gives "2".
            return String.format(Locale.getDefault(), "%.0f", value)
        }

    }
}

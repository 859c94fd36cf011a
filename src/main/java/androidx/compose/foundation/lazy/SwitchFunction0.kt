/*
 * Packs up to three captured values and a selector into argument-less function objects used as UI
 * callbacks. The private constructor stores the values in fixed slots, and invoke casts them for
 * each kind. Some kinds forward them to a library helper, while others run app logic inline:
 * resetting the socket connection and restarting the bootstrap activity, starting a card checkout,
 * passing a chosen address, date or search text on, or starting a trip once a countdown is high
 * enough. Every kind above 12 falls into the last branch.
 */
package androidx.compose.foundation.lazy

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.Window
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.changelist.OperationKt
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.test.ActionsKt
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.TestContext
import androidx.compose.ui.test.android.WindowCapture_androidKt
import androidx.lifecycle.z0_2
import app.permissions.AppState
import appstate.BeginTripContinuation
import appstate.EventHub
import com.fenvevo.merchant.reader.api.SumUpAPI
import com.fenvevo.merchant.reader.api.SumUpLogin
import com.fenvevo.merchant.reader.api.SumUpPayment
import eu.calvelio.taxi_tablet.BootstrapActivity
import events.EventUtils
import featureflags.FeatureFlagsCoroutine
import app.featureflags.FeatureFlagsViewModel
import app.gesture.PulseEffect
import app.model.LookupAddress
import app.network.SocketManager
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.UUID

/** Argument-less lambda whose body is chosen by [kind]; [arg0], [arg1] and [arg2] are the captured values. */
class SwitchFunction0 private constructor(
    val kind: Int,
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?
) : () -> Any? {
    /**
     * When the third argument is statically a State, this overload is chosen and moves it into
     * arg0, the slot that kinds 0, 1, 9 and the last branch read as a State; a and b shift to arg1
     * and arg2.
     */
    constructor(a: Any?, b: Any?, c: State<*>?, kind: Int) : this(kind, c, a, b)
    /**
     * Keeps the arguments in the order given.
     */
    constructor(a: Any?, b: Any?, c: Any?, kind: Int) : this(kind, a, b, c)

    override fun invoke(): Any? =
        when (kind) {
            0 -> LazyListItemProviderKt.b(this.arg0 as State<*>, this.arg1 as LazyListState, this.arg2 as LazyItemScopeImpl)
            1 -> LazyLayoutPagerKt.c(this.arg0 as State<*>, this.arg1 as State<*>, this.arg2 as Function0<*>)
            2 -> BringIntoViewResponderNode.a(this.arg0 as BringIntoViewResponderNode, this.arg1 as LayoutCoordinates, this.arg2 as Function0<*>)
            3 -> OperationKt.a(this.arg0 as Anchor, this.arg1 as SlotWriter, this.arg2 as OperationErrorContext)
            4 -> ActionsKt.j(this.arg0 as SemanticsNode, this.arg1 as SemanticsPropertyKey<*>, this.arg2 as Function1<*, *>)
            5 -> ActionsKt.k(this.arg0 as SemanticsNode, this.arg1 as kotlin.jvm.internal.c0, this.arg2 as kotlin.jvm.internal.c0)
            6 -> AndroidComposeUiTestEnvironment.AndroidComposeUiTestImpl.a(this.arg0 as b.p, this.arg1 as AndroidComposeUiTestEnvironment, this.arg2 as Function2<*, *, *>)
            7 -> WindowCapture_androidKt.c(this.arg0 as Window, this.arg1 as TestContext, this.arg2 as Rect)
            8 -> {
                val manager = this.arg0 as SocketManager
                val context = this.arg1 as FeatureFlagsViewModel
                val activity = this.arg2 as Activity?
                
                manager.connection?.disconnect()
                // The connection is disconnected before the reference is cleared, so later code
                // sees no connection rather than a closed one.
                manager.connection = null
                
                fc.z.x(z0_2.i(context), null, null, FeatureFlagsCoroutine(context, null, 2), 3)
                
                // The intent is built from the application context and is only started when an
                // activity was captured; with a null activity nothing is launched.
                val intent = Intent(AppState.appContext, BootstrapActivity::class.java)
                intent.addFlags(805339136)
                activity?.startActivity(intent)
                Unit
            }
            9 -> {
                val totalAmountCents = this.arg0 as State<*>
                val activity = this.arg1 as b.p
                val sumUpLogin = this.arg2 as SumUpLogin
                
                // Without a logged-in session the user is sent to login and no payment is
                // attempted on this call; checkout only happens on a later invocation.
                if (!SumUpAPI.isLoggedIn()) {
                    SumUpAPI.openLoginActivity(activity, sumUpLogin, 1)
                } else {
                    val paymentBuilder = SumUpPayment.builder()
                    // The state holds the amount in minor units, and scale 2 moves the decimal
                    // point, so 12345 becomes 123.45 and 50 becomes 0.50; a value that is not a
                    // Number throws ClassCastException.
                    val kronerAmount = BigDecimal.valueOf((totalAmountCents.value as Number).toLong(), 2)
                    
                    // A new random UUID is generated for every checkout, so two payments of the
                    // same amount still carry distinct transaction ids.
                    val payment = paymentBuilder
                        .total(kronerAmount)
                        .currency(SumUpPayment.Currency.DKK)
                        .title("Taxi Ride")
                        .addAdditionalInfo("Vogn", "0")
                        .foreignTransactionId(UUID.randomUUID().toString())
                        .skipSuccessScreen()
                        .skipFailedScreen()
                        .build()
                        
                    SumUpAPI.checkout(activity, payment, 1001)
                }
                Unit
            }
            10 -> {
                val dismissAction = this.arg0 as (LookupAddress, String) -> Any?
                val currentLink = this.arg1 as LookupAddress
                val removeTrigger = this.arg2 as MutableState<*>
                
                // The trigger's value is cast to String, so it must hold a String when this runs.
                dismissAction(currentLink, removeTrigger.value as String)
                Unit
            }
            11 -> {
                val onDateSelected = this.arg0 as (LocalDateTime) -> Any?
                val tripDate = this.arg1 as LocalDateTime
                val returnDate = this.arg2 as LocalDateTime
                
                // Year, month and day come from returnDate while the time of day stays from
                // tripDate. The day is set last because withMonth clamps an invalid day: day 31
                // moved into a 30-day month becomes 30, and withDayOfMonth then sets the exact
                // day. Setting day 31 first, while the month still had 30 days, would throw
                // DateTimeException.
                val mergedDate = tripDate
                    .withYear(returnDate.year)
                    .withMonth(returnDate.monthValue)
                    .withDayOfMonth(returnDate.dayOfMonth)
                
                onDateSelected(mergedDate)
                Unit
            }
            12 -> {
                val query = this.arg0 as String?
                val currentQuery = this.arg1 as MutableState<String>
                val isSearching = this.arg2 as MutableState<Boolean>
                
                // A null query is stored as an empty string, and searching is switched off in the
                // same step.
                currentQuery.value = query ?: ""
                isSearching.value = false
                Unit
            }
            else -> {
                val secondsLeft = this.arg0 as State<*>
                val countdownState = this.arg1 as MutableState<Long?>
                val triggerLookup = this.arg2 as MutableState<Boolean>
                
                // Only a count of 10 or more starts the trip: 9 does nothing, while 12 clears the
                // lookup trigger and posts a continuation carrying 12.
                if (countdownState.value != null && (countdownState.value as Long) >= 10L) {
                    triggerLookup.value = false
                    // toInt keeps only the low 32 bits, so a count above Int.MAX_VALUE would
                    // arrive altered.
                    EventUtils.post(EventHub, BeginTripContinuation(countdownState.value!!.toInt(), 0, null))
                    fc.z.x(fc.z.a(lc.p.a), null, null, PulseEffect(secondsLeft, triggerLookup, null, 3), 3)
                }
                Unit
            }
        }
}

package app

import android.app.Activity
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.model.DriveState
import app.model.FlatPayEnabledSetting
import app.model.MobilePayEnabled
import app.model.PaymentType2
import app.model.PrinterEnabled
import app.model.RidesCount
import app.model.RideStatus
import app.model.SumUpEnabledSetting
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.ride.RidePayments
import eu.calvelio.taxi_tablet.MainActivity
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The payment selection of a stopped ride, paid as a driver taps it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class PaymentTest : OnShiftTest() {
    private var ride = 0
    private var fare = 0L

    private fun taximeterMenu(activity: Activity, entry: String) {
        if (AppState.getUiViewModel().detailsOpen.value != true) tap(taximeterMenuIcon(activity))
        tap(activity, entry)
    }

    /** A ride started from the taximeter menu, driven 1 km and stopped, with its payment selection open ("Afslut"). */
    private fun rideInPayment(): Activity {
        onShift()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }
        taximeterMenu(activity, "Start: Dag")
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        ride = TaxiAppState.currentRides.value
        positions().onFix(fix(55.67, 10f))
        positions().onFix(fix(55.67 + 1000 / 111_320.0, 10f))
        waitFor { meter[DriveState.DEFAULT] == "DRIVING" }
        taximeterMenu(activity, "Stop")
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" }
        fare = TaxiAppState.currentPrice.value
        afslut(activity)
        button(activity, "Kontant")
        return activity
    }

    @Suppress("UNCHECKED_CAST")
    private fun payments(): List<RidePayments> =
        onMain { AppState.database.serialNumberDao().payments(ride, "SN1").first() } as List<RidePayments>

    /** The ride's [count]th payment, once it is stored. */
    private fun paid(count: Int): RidePayments {
        waitFor { payments().size == count }
        return payments().maxBy { it.id }
    }

    /** Waits until the payment job closed the payment selection, on the screen too. */
    private fun closed(activity: Activity) = waitFor { !AppState.getTripStateViewModel().loadingFlag.value && "Kontant" !in screenTexts(activity) }

    private fun enabled(activity: Activity, label: String) = nodes(activity).last { it.node.text() == label }.let { hit ->
        generateSequence(hit.node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled).not()
    }

    /**
     * A long press on "Kontant" takes part of the fare in cash (20 kr typed on the amount's keypad), the rest goes by
     * MobilePay; the paid ride ends, the server hears of the payment, and the shift counts the ride.
     */
    @Test fun aFareIsSplitBetweenCashAndMobilePayAndTheRideEnds() {
        onMain { AppState.settingsRepository!!.set(MobilePayEnabled.DEFAULT, true) }
        val activity = rideInPayment()
        waitFor { server.received.any { it.optString("type") == "taximeter" && it.optString("state") == "payment" } }
        press(activity, "Kontant")
        button(activity, "Modtaget kontant:")
        tap(activity, "2")
        tap(activity, "0")
        tap(activity, "Gem")
        paid(1).let { assertEquals(PaymentType2.CASH to 2000L, it.type to it.amount) }
        closed(activity)
        assertTrue(server.await("status") != null)

        afslut(activity)
        tap(activity, "MobilePay")
        paid(2).let { assertEquals(PaymentType2.MOBILEPAY to fare - 2000, it.type to it.amount) }
        closed(activity)
        afslut(activity)
        tap(activity, "Afslut tur")
        waitFor { meter[DriveState.DEFAULT] == "STOPPED" }
        assertEquals(RideStatus.COMPLETED, ride(ride)!!.ride.status)
        // The shift's overview counts the ride.
        tap(icons(activity, Rect(0f, 0f, 120f, 480f))[3])
        button(activity, "Vagt overblik")
        val texts = screenTexts(activity)
        assertEquals("1", texts[texts.indexOf("Antal ture") + 1])
        // Its takings are its fare, not the metres driven.
        assertEquals("${fare / 100}", texts[texts.indexOf("Indkørt i alt") + 1])
        tap(icons(activity, Rect(0f, 0f, 120f, 480f))[0])
    }

    /** The server's currencies: the meter's bar shows the fare in the first by order, rounded up to its step. */
    @Test fun theMetersBarShowsTheFareInTheFirstOfTheServersCurrencies() {
        val activity = rideInPayment()
        assertTrue(screenTexts(activity).contains("${fare / 100}"))
        val krone = JSONObject().put("code", "DKK").put("name", "Kroner").put("rate", 1.0).put("order", 2).put("rounding", 1.0).put("primary", true)
        val euro = JSONObject().put("code", "EUR").put("name", "Euro").put("rate", 7.45).put("order", 1).put("rounding", 5.0)
        server.push(JSONObject().put("type", "currencies").put("currencies", JSONArray().put(krone).put(euro)))
        // The fare in euro, rounded up to the currency's step of 5.
        val euros = (Math.ceil(fare / 100.0 / 7.45 / 5) * 5).toInt()
        waitFor { frames(2); screenTexts(activity).contains("~$euros") }
    }

    /** "Konto" on a ride without an account asks for the account's number: none typed, it can't be saved; the payment goes to the one typed. */
    @Test fun anAccountPaymentGoesToTheAccountNumberTyped() {
        val activity = rideInPayment()
        tap(activity, "Vis flere muligheder")
        tap(activity, "Konto")
        button(activity, "Konto nummer:")
        assertFalse(enabled(activity, "Gem"))
        for (digit in listOf("4", "7", "1", "1")) tap(activity, digit)
        tap(activity, "Gem")
        val payment = paid(1)
        assertEquals(PaymentType2.ACCOUNT to fare, payment.type to payment.amount)
        assertEquals(4711L, payment.details.getLong("account"))
    }

    /**
     * The invoice form is saved once it has the customer's name and e-mail, typed (letters and digits) on the fields'
     * keyboards; the invoice carries what was typed.
     */
    @Test fun anInvoiceNeedsTheCustomersNameAndEmail() {
        val activity = rideInPayment()
        tap(activity, "Vis flere muligheder")
        tap(activity, "Faktura")
        tap(activity, "Firma/Kunde navn")
        button(activity, "Firma/Kunde navn:")
        type(activity, "Taxa 4x35")
        tap(activity, "Gem")
        button(activity, "Taxa 4x35")
        assertFalse(enabled(activity, "Gem"))
        tap(activity, "Mail adresse")
        type(activity, "bogholderi@taxa.dk")
        tap(activity, "Gem")
        button(activity, "bogholderi@taxa.dk")
        tap(activity, "Gem")
        val payment = paid(1)
        assertEquals(PaymentType2.INVOICE to fare, payment.type to payment.amount)
        assertEquals("Taxa 4x35", payment.details.getString("name"))
        assertEquals("bogholderi@taxa.dk", payment.details.getString("email"))
    }

    /** A voucher is saved with its reference only. */
    @Test fun aVoucherNeedsItsReference() {
        val activity = rideInPayment()
        tap(activity, "Vis flere muligheder")
        tap(activity, "Voucher")
        tap(activity, "Fly nummer eller Reference")
        assertFalse(enabled(activity, "Gem"))
        type(activity, "SK1234")
        tap(activity, "Gem")
        button(activity, "SK1234")
        tap(activity, "Gem")
        val payment = paid(1)
        assertEquals(PaymentType2.VOUCHER to fare, payment.type to payment.amount)
        assertEquals("SK1234", payment.details.getString("ref"))
    }

    /** A long press on "MobilePay" and on "SumUp" (the card paid on the phone) take the amount typed; none is refused. */
    @Test fun mobilePayAndPhoneTakeTheAmountTyped() {
        onMain {
            AppState.settingsRepository!!.set(MobilePayEnabled.DEFAULT, true)
            AppState.settingsRepository!!.set(SumUpEnabledSetting.instance, true)
        }
        val activity = rideInPayment()
        press(activity, "MobilePay")
        button(activity, "Modtaget via MobilePay:")
        tap(activity, "1")
        tap(activity, "0")
        tap(activity, "Gem")
        paid(1).let { assertEquals(PaymentType2.MOBILEPAY to 1000L, it.type to it.amount) }
        closed(activity)

        afslut(activity)
        press(activity, "SumUp")
        button(activity, "Betalt via telefon:")
        tap(activity, "\u232B")
        tap(activity, "\u232B")
        assertFalse(enabled(activity, "Gem"))
        tap(activity, "9")
        tap(activity, "Gem")
        paid(2).let { assertEquals(PaymentType2.SUMUP to 900L, it.type to it.amount) }
    }

    /** FlatPay's amount starts at what is still owed: 10 kr. typed first, then the rest as offered. */
    @Test fun aFlatPayAmountStartsAtWhatIsStillOwed() {
        onMain { AppState.settingsRepository!!.set(FlatPayEnabledSetting.instance, true) }
        val activity = rideInPayment()
        press(activity, "FlatPay")
        button(activity, "Modtaget via FlatPay:")
        tap(activity, "1")
        tap(activity, "0")
        tap(activity, "Gem")
        paid(1).let { assertEquals(PaymentType2.FLATPAY to 1000L, it.type to it.amount) }
        closed(activity)

        afslut(activity)
        press(activity, "FlatPay")
        button(activity, "Modtaget via FlatPay:")
        tap(activity, "Gem")
        paid(2).let { assertEquals(PaymentType2.FLATPAY to fare - 1000, it.type to it.amount) }
    }

    /** A ride on a dispatched tour with an account: "Konto" comes first and puts the fare on the tour's account. */
    @Test fun aTourWithAnAccountIsPaidToItsAccount() {
        onShift()
        onMain {
            meter.setAll(listOf(RidesCount.DEFAULT), listOf(1))
            AppState.settingsRepository!!.set(PrinterEnabled.DEFAULT, false)
        }
        meterOnTour(502, """"tariff":1,"account":300""")
        ride = TaxiAppState.currentRides.value
        TaxiAppState.stopTaximeter()
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }
        afslut(activity)
        tap(activity, "Konto")
        val payment = paid(1)
        assertEquals(PaymentType2.ACCOUNT to TaxiAppState.currentPrice.value, payment.type to payment.amount)
        assertEquals(300L, payment.details.getLong("account"))
    }

    /** "Rabat" takes the amount typed off the fare, never more than is still owed. */
    @Test fun aDiscountComesOffWhatIsStillOwed() {
        val activity = rideInPayment()
        tap(activity, "Vis flere muligheder")
        tap(activity, "Rabat")
        button(activity, "Rabat:")
        tap(activity, "1")
        tap(activity, "0")
        tap(activity, "Gem")
        paid(1).let { assertEquals(PaymentType2.DISCOUNT to 1000L, it.type to it.amount) }
        closed(activity)

        afslut(activity)
        tap(activity, "Vis flere muligheder")
        tap(activity, "Rabat")
        button(activity, "Rabat:")
        for (digit in listOf("9", "9", "9")) tap(activity, digit)
        tap(activity, "Gem")
        paid(2).let { assertEquals(PaymentType2.DISCOUNT to fare - 1000, it.type to it.amount) }
    }

    /** More cash than the fare: the selection shows the change to give back. */
    @Test fun moreCashThanTheFareShowsTheChange() {
        val activity = rideInPayment()
        press(activity, "Kontant")
        button(activity, "Modtaget kontant:")
        for (digit in listOf("1", "0", "0")) tap(activity, digit)
        tap(activity, "Gem")
        paid(1).let { assertEquals(PaymentType2.CASH to 10000L, it.type to it.amount) }
        closed(activity)
        afslut(activity)
        val texts = screenTexts(activity)
        assertEquals(app.tablet.util.BaseUtils.formatDecimal((10000 - fare) / 100.0), texts[texts.indexOf("Byttepenge") + 1])
    }
}

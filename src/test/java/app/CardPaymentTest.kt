package app

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.widget.ListView
import android.widget.TextView
import androidx.room.util.performSuspending
import app.cardreader.ReaderConnectionType
import app.model.DriveState
import app.model.PaymentType2
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.ride.RidePaymentsDenormalized
import app.ride.RideShiftQuery
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.ReaderModuleCoreState
import com.fenvevo.merchant.reader.api.SumUpAPI
import com.fenvevo.merchant.reader.api.SumUpPayment
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity
import com.fenvevo.txresult.R.ViewIds
import eu.calvelio.taxi_tablet.MainActivity
import java.math.BigDecimal
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import payments.SignInService
import reader.callbacks.ReaderCallbacks
import solo.SoloGatt
import solo.SoloReader

/**
 * Card payments from the payment screen's SumUp button through the card-payment SDK: its login against the sign-in
 * stand-in, its checkout through the stand-in reader on the cable and the stand-in backend (over HTTPS, whose
 * certificate authority the tablet trusts, at the address of the SDK's environment setting).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = [ReaderCable::class])
@ConscryptMode(ConscryptMode.Mode.ON)
class CardPaymentTest : OnShiftTest() {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val signIn = SignInService("vogn7@taxi.dk", "hemmelig")
    private val backend = TrustedBackend.backend(signIn)
    private val reader = SoloReader("C1")

    @Before fun theBackendIsTheSdksEnvironment() = TrustedBackend.useAsEnvironment(context, backend)

    @After fun close() = TrustedBackend.close(backend)

    /** A driven ride stopped and its payment screen open (as in DriverTest). */
    private fun payment(): Activity {
        onShift()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { frames(20) }
        val taximeterMenu = { tap(taximeterMenuIcon(activity)) }
        taximeterMenu()
        tap(activity, "Start: Dag")
        waitFor { meter[DriveState.DEFAULT] == "STARTED" }
        positions().onFix(fix(55.67, 10f))
        positions().onFix(fix(55.67 + 1000 / 111_320.0, 10f))
        waitFor { meter[DriveState.DEFAULT] == "DRIVING" }
        taximeterMenu()
        tap(activity, "Stop")
        waitFor { meter[DriveState.DEFAULT] == "PAYMENT" }
        tap(activity, "Afslut")
        return activity
    }

    /** Taps SumUp and opens the screen the SDK asked for, as Android would; [requestCode] is what the app asked with. */
    private inline fun <reified T : Activity> sumUp(activity: Activity, requestCode: Int): Pair<T, android.content.Intent> {
        tap(activity, "SumUp")
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(requestCode, started.requestCode)
        return Robolectric.buildActivity(T::class.java, started.intent).setup().get() to started.intent
    }

    private fun logIn(login: LoginActivity, password: String) {
        login.view(R.id.et_username).text = signIn.username
        login.view(R.id.et_password).text = password
        login.view(R.id.btn_login).performClick()
    }

    private fun signedIn(activity: Activity) {
        val (login, _) = sumUp<LoginActivity>(activity, 1)
        logIn(login, "hemmelig")
        waitFor { login.isFinishing }
    }

    /** The reader set up on the cable, in the SDK's preferences. */
    private fun readerOnTheCable() = ReaderModuleCoreState.Instance().context.getSharedPreferences("${context.packageName}_preferences", 0).edit()
        .putString("reader_connection_type", ReaderConnectionType.CABLE.name).commit()

    /** The card payment's outcome, handed back to the main screen as Android hands a result back. */
    private fun pay(activity: Activity): Pair<Int, android.content.Intent?> {
        readerOnTheCable()
        plugIn(context, reader)
        val (checkout, intent) = sumUp<CardReaderPaymentAPIDrivenPageActivity>(activity, 1001)
        return outcome(activity, checkout, intent)
    }

    /** The checkout's outcome, handed back to the main screen. */
    private fun outcome(activity: Activity, checkout: Activity, intent: android.content.Intent): Pair<Int, android.content.Intent?> {
        waitFor { checkout.isFinishing }
        val result = shadowOf(checkout)
        shadowOf(activity).receiveResult(intent, result.resultCode, result.resultIntent)
        return result.resultCode to result.resultIntent
    }

    private fun Activity.view(id: Int): TextView = findViewById<TextView>(id)!!

    private fun payments(ride: Int): List<RidePaymentsDenormalized> =
        @Suppress("UNCHECKED_CAST")
        (onMain { performSuspending(AppState.database, true, false, RideShiftQuery(ride, "SN1", 7)) } as List<RidePaymentsDenormalized>)

    /** Not signed in, the SumUp button opens the SDK's login: a wrong password is refused, the right one signs in. */
    @Test fun payingByCardFirstSignsTheMerchantIn() {
        val activity = payment()
        assertFalse(AppState.bluetoothViewModel!!.loggedInState.value)
        val (login, _) = sumUp<LoginActivity>(activity, 1)
        logIn(login, "forkert")
        waitFor { login.view(R.id.tv_login_error).text.isNotEmpty() }
        assertFalse(SumUpAPI.isLoggedIn())

        logIn(login, "hemmelig")
        waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(SumUpAPI.isLoggedIn())
        waitFor { AppState.bluetoothViewModel!!.loggedInState.value }
    }

    /** The reader (beside a keyboard on the USB port) takes the ride's price from the card, the backend authorizes it, and the ride records the payment. */
    @Test fun aCardPaymentIsAuthorizedAndRecordedWithItsTransactionCode() {
        val activity = payment()
        signedIn(activity)
        keyboard()
        val ride = TaxiAppState.currentRides.value
        val kroner = TaxiAppState.currentPrice.value / 100
        val (result, data) = pay(activity)

        assertEquals(Activity.RESULT_OK, result)
        val code = data!!.getStringExtra("smp-tx-code")!!
        assertEquals(0, BigDecimal(kroner).compareTo(backend.authorized[code]))
        waitFor { payments(ride).isNotEmpty() }
        val paid = payments(ride).single()
        assertEquals(listOf(PaymentType2.SUMUP, kroner * 100, code), listOf(paid.type, paid.amount, paid.transaction))
        assertEquals("Kort læst", ReaderCallbacks.prompt.value)
    }

    /**
     * A new tablet, no reader set up: the checkout opens the reader set-up, which lists the tablet's paired Bluetooth
     * devices; the Solo tapped becomes the reader, and the checkout goes on with it to the ride's recorded payment.
     */
    @Test fun aNewTabletSetsUpThePairedReaderTappedInTheListAndPays() {
        val activity = payment()
        signedIn(activity)
        val ride = TaxiAppState.currentRides.value
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true)
        shadowOf(context as Application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(adapter).setEnabled(true)
        val paired = mapOf("00:11:22:33:44:66" to "Printer", "00:11:22:33:44:57" to "Solo").map { (address, name) -> adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) } }
        shadowOf(adapter).setBondedDevices(paired.toSet())
        inRange(adapter, SoloGatt(reader), "00:11:22:33:44:57")
        val (checkout, intent) = sumUp<CardReaderPaymentAPIDrivenPageActivity>(activity, 1001)
        val request = shadowOf(checkout).nextStartedActivityForResult.intent
        val setup = Robolectric.buildActivity(CardReaderSetupActivity::class.java, request).setup().get()
        shadowOf(setup.findViewById<ListView>(R.id.lv_paired_readers)).clickFirstItemContainingText("Solo")
        shadowOf(checkout).receiveResult(request, shadowOf(setup).resultCode, shadowOf(setup).resultIntent)

        assertEquals(Activity.RESULT_OK, outcome(activity, checkout, intent).first)
        waitFor { payments(ride).isNotEmpty() }
    }

    /** After a part paid in cash (10.50), the card is asked for what is still owed, øre included, not the whole fare. */
    @Test fun theCardPaysWhatIsLeftAfterAPartInCash() {
        val activity = payment()
        signedIn(activity)
        val ride = TaxiAppState.currentRides.value
        val fare = TaxiAppState.currentPrice.value
        press(activity, "Kontant")
        button(activity, "Modtaget kontant:")
        for (key in listOf("1", "0", "½", "Gem")) tap(activity, key)
        waitFor { payments(ride).size == 1 && !AppState.getTripStateViewModel().loadingFlag.value && "Kontant" !in screenTexts(activity) }
        afslut(activity)
        val (_, data) = pay(activity)

        assertEquals(0, BigDecimal.valueOf(fare - 1050, 2).compareTo(backend.authorized[data!!.getStringExtra("smp-tx-code")!!]))
    }

    /** A card its issuer declines: the checkout fails, the driver sees why, and the ride records no payment. */
    @Test fun aDeclinedCardPaymentIsNotRecorded() {
        val activity = payment()
        signedIn(activity)
        backend.declinedCards += reader.card
        val (result, data) = pay(activity)

        assertEquals(CardReaderPaymentAPIDrivenPageActivity.RESULT_ERROR_TRANSACTION_FAILED, result)
        assertEquals("Declined by the card issuer", data!!.getStringExtra("smp-message"))
        waitFor { "Declined by the card issuer" in screenTexts(activity) }
        frames(20)
        assertEquals(emptyList<RidePaymentsDenormalized>(), payments(TaxiAppState.currentRides.value))
        assertTrue(backend.authorized.isEmpty())
    }

    /**
     * A checkout that does not skip them shows the tx-result module's screens in place of its status line: the amount
     * paid, or the failure.
     */
    @Test fun theCheckoutShowsTheResultScreensUnlessSkipped() {
        val activity = payment()
        signedIn(activity)
        readerOnTheCable()
        plugIn(context, reader)
        for (declined in listOf(false, true)) {
            if (declined) backend.declinedCards += reader.card
            SumUpAPI.checkout(activity, SumUpPayment.builder().total(BigDecimal("42.50")).currency(SumUpPayment.Currency.DKK).build(), 7)
            val controller = Robolectric.buildActivity(CardReaderPaymentAPIDrivenPageActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup()
            val checkout = controller.get()
            val button = if (declined) ViewIds.btn_dismiss else ViewIds.btn_done
            waitFor { checkout.findViewById<TextView>(button) != null }
            if (!declined) assertEquals("DKK42.50", checkout.view(ViewIds.tv_amount).text.toString())
            assertFalse(checkout.view(R.id.tv_checkout_status).isShown)
            checkout.view(button).performClick()
            waitFor { checkout.isFinishing }
            // Android destroys a finished screen (its listener of the result screens' events with it).
            controller.pause().stop().destroy()
        }
    }

    /** A USB device that is no Solo, which the app may use, is not taken for the reader: the checkout says what it is. */
    @Test fun aUsbDeviceThatIsNoSoloIsNotTakenForTheReader() {
        val activity = payment()
        signedIn(activity)
        readerOnTheCable()
        keyboard()
        val (checkout, intent) = sumUp<CardReaderPaymentAPIDrivenPageActivity>(activity, 1001)
        val hint = context.getString(R.string.sumup_no_air_usb_device)
        waitFor { checkout.findViewById<TextView>(R.id.tv_status)?.text == hint }
        // Closed, the hint's text is what the main screen tells the driver.
        checkout.findViewById<android.view.View>(R.id.btn_close)!!.performClick()
        outcome(activity, checkout, intent)
        waitFor { hint in screenTexts(activity) }
    }

    /** A keyboard on the USB port, which the app may use; listed before a Solo. */
    private fun keyboard() {
        val keyboard = UsbDevice.Builder("/dev/bus/usb/001/006", 0x046D, 0xC31C, 0, 0, 0, "Logitech", "Keyboard", "1", arrayOf(), "K1", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String) = "K1" })
        shadowOf(context.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(keyboard, true)
    }

    /** Logout clears the token: the SDK and the app see the merchant signed out. */
    @Test fun logoutClearsTheToken() {
        val activity = payment()
        signedIn(activity)
        waitFor { AppState.bluetoothViewModel!!.loggedInState.value }
        ReaderModuleCoreState.Instance().mLogoutReaderUtilsProvider.logout()
        assertFalse(SumUpAPI.isLoggedIn())
        waitFor { !AppState.bluetoothViewModel!!.loggedInState.value }
    }

    companion object {
        @JvmStatic @BeforeClass fun theTabletTrustsTheBackend() = TrustedBackend.trust()

        @JvmStatic @AfterClass fun trustAsBefore() = TrustedBackend.trustAsBefore()
    }
}

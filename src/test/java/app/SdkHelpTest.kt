package app

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.hardware.usb.UsbManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.cardreader.ReaderConnectionType
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.api.SumUpAPI
import com.fenvevo.merchant.reader.api.SumUpLogin
import com.fenvevo.merchant.reader.api.SumUpPayment
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity
import com.fenvevo.merchant.reader.receiver.ShareReceiptReceiver
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity
import java.math.BigDecimal
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowLog
import payments.SignInService
import reader.callbacks.ReaderCallbacks
import solo.SoloGatt
import solo.SoloReader

/** The reader in BLE range from now on: its GATT server takes the connection the app makes to [address]. */
fun inRange(adapter: BluetoothAdapter, gatt: SoloGatt, address: String) {
    shadowOf(adapter.getRemoteDevice(address)).setGattConnectionInterceptor { connection ->
        val server = shadowOf(connection)
        server.addDiscoverableService(gatt.service)
        gatt.service.characteristics.forEach(server::allowCharacteristicNotification)
        server.setGattCallback(gatt.bind(connection, server.gattCallback))
        server.notifyConnection(address)
    }
}

/**
 * The card-payment SDK's screens beside the checkout: the Bluetooth troubleshooting that a checkout without its reader
 * opens, the help page, the USB permission of a reader on the cable and the share-receipt report.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = [ReaderCable::class])
@ConscryptMode(ConscryptMode.Mode.ON)
class SdkHelpTest : AppTest() {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val signIn = SignInService("vogn7@taxi.dk", "hemmelig")
    private val backend = TrustedBackend.backend(signIn)
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val adapter: BluetoothAdapter get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    @Before fun theBackendIsTheSdksEnvironment() = TrustedBackend.useAsEnvironment(context, backend)

    @After fun close() = TrustedBackend.close(backend)

    /** The merchant signs in on the SDK's login screen. */
    private fun signedIn() {
        SumUpAPI.openLoginActivity(host, SumUpLogin.builder("key").build(), 1)
        val login = opened<LoginActivity>(host)
        login.findViewById<TextView>(R.id.et_username)!!.text = signIn.username
        login.findViewById<TextView>(R.id.et_password)!!.text = "hemmelig"
        login.findViewById<View>(R.id.btn_login)!!.performClick()
        waitFor { login.isFinishing }
    }

    /** The set-up reader, kept in the SDK's preferences. */
    private fun readerSetUp(type: ReaderConnectionType, address: String? = null) {
        context.getSharedPreferences("${context.packageName}_preferences", 0).edit()
            .putString("reader_connection_type", type.name).putString("reader_address", address).commit()
    }

    private fun checkout(): CardReaderPaymentAPIDrivenPageActivity {
        SumUpAPI.checkout(host, SumUpPayment.builder().total(BigDecimal("42.50")).currency(SumUpPayment.Currency.DKK).build(), 7)
        return opened(host)
    }

    /** The screen that [from] started, opened as Android would. */
    private inline fun <reified T : Activity> opened(from: Activity): T =
        Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivityForResult.intent).setup().get()

    /** The result [screen] finished with, handed back to [to] as Android hands it. */
    private fun answer(screen: Activity, to: Activity, request: Intent) =
        shadowOf(to).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(activity: Activity) = views(activity.window.decorView).filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }

    /** Taps the shown view with [text] (or the row holding it), after waiting for it. */
    private fun click(activity: Activity, text: String) {
        waitFor { text in texts(activity) }
        var view: View? = views(activity.window.decorView).first { it.isShown && (it as? TextView)?.text?.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /** The adapter's change of state, as Android announces it. */
    private fun announce(state: Int) = context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))

    /**
     * A checkout whose BLE reader does not answer opens the troubleshooting on reader selection; the Solo picked, it
     * tells how to turn its Bluetooth on, and its "scan" tries again; the reader still silent, the next step offers the
     * reset: the tablet's Bluetooth is turned off and on, and with the reader answering, "connect" goes on to the card and its payment.
     */
    @Test fun theTroubleshootingStepsToTheResetAndTheCheckoutGoesOnWhenTheReaderAnswers() {
        val address = "00:11:22:33:44:55"
        val checkout = silentReader(address)
        var (wizard, request) = troubleshooting(checkout)
        click(wizard, "Solo")
        waitFor { "Turn on Bluetooth on your Solo" in texts(wizard) }
        click(wizard, "Yes, scan")
        assertTrue(wizard.isFinishing)
        answer(wizard, checkout, request)

        troubleshooting(checkout).let { wizard = it.first; request = it.second }
        click(wizard, "Reset Bluetooth on this tablet for your Solo")
        waitFor { !adapter.isEnabled }
        announce(BluetoothAdapter.STATE_OFF)
        waitFor { adapter.isEnabled }
        inRange(adapter, SoloGatt(SoloReader("S9")), address)
        announce(BluetoothAdapter.STATE_ON)
        click(wizard, "Connect")
        answer(wizard, checkout, request)

        waitFor { ReaderCallbacks.state.value == "Kortlæser klar" }
        waitFor { backend.authorized.values.singleOrNull() == BigDecimal("42.50") }
    }

    /** A checkout whose BLE reader at [address] does not answer. */
    private fun silentReader(address: String): CardReaderPaymentAPIDrivenPageActivity {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true)
        shadowOf(adapter).setEnabled(true)
        signedIn()
        readerSetUp(ReaderConnectionType.BLUETOOTH_SMART, address)
        return checkout()
    }

    /** The troubleshooting that [checkout] opens, and the request it opened it with. */
    private fun troubleshooting(checkout: Activity): Pair<ReaderTroubleshootingActivity, Intent> {
        waitFor { shadowOf(checkout).peekNextStartedActivityForResult() != null }
        val request = shadowOf(checkout).peekNextStartedActivityForResult()
        assertEquals(ReaderTroubleshootingActivity.REQUEST_READER_TROUBLESHOOTING, request.requestCode)
        return opened<ReaderTroubleshootingActivity>(checkout) to request.intent
    }

    /**
     * The help link of the Solo's Bluetooth instructions hands the support page of the merchant's country (Denmark) to
     * the tablet's browser; in the SDK's web view the page loads, and its menu goes back and refreshes.
     */
    @Test fun theHelpPageOpensWithTheSupportAddressOfTheMerchantsCountryAndGoesBackAndRefreshes() {
        val (wizard, _) = troubleshooting(silentReader("00:11:22:33:44:56"))
        click(wizard, "Solo")
        click(wizard, "Need help?")
        val support = "https://help.fenvevo.com/da-DK/articles/352FZ2npYNpAVMzJLxFZnE-firmware-update"
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.browser"; name = "Browser" } }
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(support)), browser)
        click(wizard, "Visit the help centre")
        var browsing: Intent? = null
        waitFor { generateSequence { shadowOf(wizard).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.also { browsing = it } != null }
        assertEquals(support, browsing!!.dataString)

        val web = Robolectric.buildActivity(ReaderWebViewActivity::class.java, ReaderWebViewActivity.getIntent(wizard, Uri.parse(support))).setup().get()
        waitFor { views(web.window.decorView).any { it is WebView } }
        val page = shadowOf(views(web.window.decorView).filterIsInstance<WebView>().single())
        assertEquals(support, page.lastLoadedUrl)
        page.pushEntryToHistory(support)
        page.pushEntryToHistory("$support#steps")
        shadowOf(web).clickMenuItem(R.id.menu_back_nav)
        assertEquals(1, page.goBackInvocations)
        shadowOf(web).clickMenuItem(R.id.menu_refresh)
        assertEquals(1, page.reloadInvocations)
    }

    /**
     * A Solo on the cable: the checkout asks Android for the app's access to it; denied, the hint screen says so, and
     * its retry asks again; granted, the reader connects and takes the card, whose payment goes through.
     */
    @Test fun aSoloOnTheCableAsksForAccessDeniedTheHintSaysSoGrantedItConnects() {
        signedIn()
        readerSetUp(ReaderConnectionType.CABLE)
        val solo = plugIn(context, SoloReader("U1"), permitted = false)
        val checkout = checkout()
        val asking = "com.fenvevo.merchant.USB_PERMISSION"
        fun asked() = shadowOf(context as Application).registeredReceivers.any { it.intentFilter.hasAction(asking) }
        waitFor { asked() }
        context.sendBroadcast(Intent(asking).setPackage(context.packageName))
        waitFor { context.getString(R.string.sumup_turn_on_usb_from_reader) in texts(checkout) }
        click(checkout, "Retry")

        waitFor { asked() }
        shadowOf(context.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(solo, true)
        context.sendBroadcast(Intent(asking).setPackage(context.packageName))
        waitFor { ReaderCallbacks.state.value == "Kortlæser klar" }
        waitFor { backend.authorized.values.singleOrNull() == BigDecimal("42.50") }
    }

    /** The chooser's report of the app a receipt was shared with reaches the SDK's analytics (its debug log). */
    @Test fun sharingAReceiptReportsTheChosenApp() {
        signedIn()
        context.sendBroadcast(Intent(context, ShareReceiptReceiver::class.java).putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("dk.mail", "dk.mail.Compose")))
        waitFor { ShadowLog.getLogsForTag("SumUpSdk").any { "receipt_screen" in it.msg && "shared_app_name=dk.mail" in it.msg } }
    }

    companion object {
        @JvmStatic @BeforeClass fun theTabletTrustsTheBackend() = TrustedBackend.trust()

        @JvmStatic @AfterClass fun trustAsBefore() = TrustedBackend.trustAsBefore()
    }
}

/*
 * Hosts the card-payment SDK's result fragments in a plain AppCompatActivity and checks their
 * views and events. show installs a TxResultComponent into TxResultDaggerHandler that supplies the
 * printer, the shared event bus and the result API. It then builds a themed activity, registers a
 * callback that collects screen events into events, and adds the fragment the test builds from the
 * API. The in-class Printer records each print job and, 200 ms later on its own thread, posts a
 * success event on the same bus the screens listen to. The tests read views by R.ViewIds and wait
 * for asynchronous changes before asserting.
 */
package app

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.di.HiltBaseCommonEventBusModule
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.merchant.reader.print.PrintFailureReasonMessageMapper
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.ReceiptPrintingHelperStub
import com.fenvevo.print.contract.event.ReceiptPrintingSucceededEvent
import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.TxResultScreenEvent
import com.fenvevo.txresult.api.di.dagger.TxResultComponent
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import com.fenvevo.txresult.api.model.CashAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TransactionMetaData
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * The card-payment SDK's result screens, hosted as the SDK's host does: its component hands the
 * module the printer, the event bus and the result API, and it listens for the screens' events.
 */
@RunWith(RobolectricTestRunner::class)
class TxResultTest : AppTest() {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * One bus for the whole test: the component hands it to the screens and Printer posts on it,
     * so the printer's success event reaches the screen.
     */
    private val bus = EventBusWrapper(HiltBaseCommonEventBusModule.provideEventBus())
    private val api = TxResultApi()
    /**
     * Filled by the callback registered in show; the tests assert on its exact contents.
     */
    private val events = mutableListOf<TxResultScreenEvent>()

    /** The host's receipt printer: prints each job and reports it on the event bus a moment later. */
    private inner class Printer(val autoPrint: Boolean) : ReceiptPrintingHelperApi by ReceiptPrintingHelperStub() {
        // Each map of receipt addresses passed to print is appended here; the tests count and
        // compare them.
        val jobs = mutableListOf<Map<String?, String?>>()
        override val isPrintingFeatureEnabled = true
        override val isReceiptPrintingConfigured = true
        // A getter on the constructor flag, so tests choose whether the screen prints by itself on
        // opening.
        override val isAutoPrintingEnabled get() = autoPrint
        override fun printReceiptForTxSuccess(context: Context, receiptUrls: Map<String?, String?>) {
            synchronized(jobs) { jobs += receiptUrls }
            // The success event is posted from a separate thread after 200 ms, so the screen's
            // reaction arrives asynchronously.
            Thread { Thread.sleep(200); bus.postEvent(ReceiptPrintingSucceededEvent()) }.start()
        }
    }

    private fun show(printer: ReceiptPrintingHelperApi, screen: (TxResultApi) -> Fragment): AppCompatActivity {
        // The component is installed before the activity and fragment exist, since screen(api)
        // only builds the fragment further down.
        TxResultDaggerHandler.setupDaggerHandler(context, object : TxResultComponent {
            override fun printerApi() = printer
            override fun permissionUtils() = PermissionUtils()
            override fun eventBusWrapper() = bus
            override fun coroutinesDispatcherProvider() = CoroutinesDispatcherProvider()
            override fun txResultApi() = api
            override fun failureReasonStringMapper() = PrintFailureReasonMessageMapper()
        })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup, so it is in place when onCreate runs.
        controller.get().setTheme(eu.calvelio.taxi_tablet.R.style.Theme_SumUp)
        val activity = controller.setup().get()
        // Registered before the fragment is added, so no event from the screen is missed.
        api.registerEventCallback(activity) { events += it }
        // commitNow attaches the fragment at once, so its views exist when show returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen(api)).commitNow()
        return activity
    }

    /**
     * A 12.50 EUR payment with one receipt address under "escpos"; cash details are optional.
     */
    private fun paid(details: CashAdditionalTransactionDetails? = null) = TransactionSuccessScreenData(
        TransactionMetaData("TX-1", "17", mapOf("escpos" to "https://receipts.test/TX-1")), BigDecimal("12.50"), "EUR", details,
    )

    /**
     * The !! makes a missing view fail here, at the lookup.
     */
    private fun AppCompatActivity.view(id: Int): TextView = findViewById<TextView>(id)!!

    @Test
    fun successScreenShowsTheAmountAndDoneDismissesIt() {
        // 20 received against 12.50 leaves 7.50 change, matching the details line asserted below.
        val activity = show(ReceiptPrintingHelperStub()) { it.createTransactionSuccessScreen(paid(CashAdditionalTransactionDetails(BigDecimal("20"), BigDecimal("7.50")))) }
        waitFor { activity.view(R.ViewIds.tv_amount).text.isNotEmpty() }
        assertEquals("€12.50", activity.view(R.ViewIds.tv_amount).text.toString())
        assertEquals("Cash received €20.00, change €7.50", activity.view(R.ViewIds.tv_details).text.toString())
        // No printer: the print button stays hidden.
        assertEquals(View.GONE, activity.view(R.ViewIds.btn_print).visibility)
        assertEquals("DONE", activity.view(R.ViewIds.btn_done).text.toString())

        // Done reports exactly one dismiss event and nothing else.
        activity.view(R.ViewIds.btn_done).performClick()
        waitFor { events.isNotEmpty() }
        assertEquals(listOf(TxResultScreenEvent.TxSuccessScreenDismissedEvent), events)
    }

    @Test
    fun printPrintsTheReceiptOnTheHostsPrinter() {
        // The Bluetooth permissions are granted so the screen can offer printing; the test then
        // waits for the print button to show.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val printer = Printer(autoPrint = false)
        val activity = show(printer) { it.createTransactionSuccessScreen(paid()) }
        val print = activity.view(R.ViewIds.btn_print)
        waitFor { print.visibility == View.VISIBLE }
        // Nothing is printed until the button is pressed, because autoPrint is off.
        assertEquals(0, printer.jobs.size)

        print.performClick()
        // Waits for the job and for the button to be enabled again after printing.
        waitFor { printer.jobs.size == 1 && print.isEnabled }
        assertEquals(listOf(mapOf<String?, String?>("escpos" to "https://receipts.test/TX-1")), printer.jobs)
        assertEquals("PRINT RECEIPT", print.text.toString())
        // A successful print leaves the toast notification hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.ViewIds.toast_notification)!!.visibility)
    }

    @Test
    fun autoPrintPrintsOnceWhenTheScreenOpens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val printer = Printer(autoPrint = true)
        val activity = show(printer) { it.createTransactionSuccessScreen(paid()) }
        // Opening the screen with auto-print on produces exactly one job.
        waitFor { printer.jobs.size == 1 && activity.view(R.ViewIds.btn_print).isEnabled }
        // Its view made again, as on coming back to it, prints no second receipt.
        val screen = activity.supportFragmentManager.fragments.single()
        // Detaching and re-attaching destroys and recreates the fragment's view while the fragment
        // instance stays.
        activity.supportFragmentManager.beginTransaction().detach(screen).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(screen).commitNow()
        // The wait of 500 ms is longer than the printer's 200 ms delay, so any second print has
        // time to be recorded.
        passes(500)
        assertEquals(1, printer.jobs.size)
    }

    @Test
    fun failedScreenDismisses() {
        // With the stub printer, the failed screen needs no printer behaviour, only its dismiss
        // button.
        val activity = show(ReceiptPrintingHelperStub()) { it.createTransactionFailedScreen() }
        activity.view(R.ViewIds.btn_dismiss).performClick()
        waitFor { events.isNotEmpty() }
        // Dismissing the failed screen reports its own event, distinct from the success screen's.
        assertEquals(listOf(TxResultScreenEvent.TxFailedScreenDismissedEvent), events)
    }
}

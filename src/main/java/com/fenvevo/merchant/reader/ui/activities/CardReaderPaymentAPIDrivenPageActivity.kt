package com.fenvevo.merchant.reader.ui.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.cardreader.ReaderConnectionType
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.api.SumUpPayment
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.events.UsbConnectionEvent
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier
import com.fenvevo.merchant.reader.helpers.TransactionSuccessScreenFactory
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcException
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.TransactionInfo
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction
import com.fenvevo.merchant.reader.network.rpcReaderManager
import com.fenvevo.merchant.reader.serverdriven.model.Screen
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingData
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetNextTroubleshootingStepUseCase
import com.fenvevo.merchant.reader.ui.fragments.EnableUsbFromReaderFragment
import com.fenvevo.merchant.reader.ui.fragments.GarneTecGenericConnectFragment
import com.fenvevo.merchant.reader.ui.fragments.NoSoloUsbDeviceFragment
import com.fenvevo.merchant.reader.ui.fragments.NoUsbCablePluggedFragment
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase
import com.fenvevo.txresult.api.TxResultApi
import java.math.BigDecimal
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The SDK's checkout of a payment an app asked for (SumUpAPI.checkout): the card reader takes the amount from the
 * customer's card, the backend ("payment"/"checkout") authorizes it, and the result screens of the tx-result module
 * show the outcome unless the payment skips them. The screen closes with the result: RESULT_OK with tx-info,
 * smp-tx-code and foreign-tx-id, or RESULT_ERROR_TRANSACTION_FAILED with the reason. With no reader set up it opens the
 * reader set-up (GetCardReaderSetupActivityIntentUseCase) and goes on with the reader set up there. A reader on the
 * cable is used once it is a Solo that the app may use (else a hint screen says what is wrong); a reader that does not
 * answer opens the Bluetooth troubleshooting, step by step (GetNextTroubleshootingStepUseCase), and each of its
 * "connect" tries again.
 */
class CardReaderPaymentAPIDrivenPageActivity : AppCompatActivity() {
    @Inject lateinit var mRpcReaderManager: rpcReaderManager
    @Inject lateinit var mReaderCoreManager: ReaderCoreManager
    @Inject lateinit var mTxResultApi: TxResultApi
    @Inject lateinit var mTransactionSuccessScreenFactory: TransactionSuccessScreenFactory
    @Inject lateinit var mReaderPreferencesManager: ReaderPreferencesManager
    @Inject internal lateinit var mUsbDiscoveryController: UsbDiscoveryController
    @Inject lateinit var mSoloUsbIdentifier: SoloUsbIdentifier
    @Inject lateinit var mEventBusWrapper: EventBusWrapper
    @Inject lateinit var mGetCardReaderSetupActivityIntentUseCase: GetCardReaderSetupActivityIntentUseCase
    private val getNextTroubleshootingStep = GetNextTroubleshootingStepUseCase()
    private var troubleshootingStep: TroubleshootingStep? = null
    private var troubleshootedReader: TroubleshootedReader? = null
    private lateinit var payment: SumUpPayment
    private lateinit var status: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_SumUp)
        super.onCreate(savedInstanceState)
        DaggerHandler.getReaderComponent().inject(this)
        // The reader and the backend answer this instance, so it keeps its orientation while the checkout runs.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        @Suppress("DEPRECATION")
        payment = intent.getSerializableExtra(EXTRA_PAYMENT) as SumUpPayment
        status = TextView(this).apply { id = R.id.tv_checkout_status; gravity = Gravity.CENTER; textSize = 22f; text = getString(R.string.sumup_checkout_connecting) }
        setContentView(status)
        mTxResultApi.registerEventCallback(this) { finish() }
        supportFragmentManager.setFragmentResultListener(GarneTecGenericConnectFragment.REQUEST_KEY, this) { _, result ->
            supportFragmentManager.findFragmentById(android.R.id.content)?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
            if (result.getString(GarneTecGenericConnectFragment.KEY_ACTION) == GarneTecGenericConnectFragment.ACTION_PRIMARY) takePayment() else finish()
        }
        if (savedInstanceState == null) takePayment()
    }

    override fun onDestroy() {
        if (mEventBusWrapper.isRegistered(this)) mEventBusWrapper.unregister(this)
        super.onDestroy()
    }

    private fun takePayment() {
        status.visibility = View.VISIBLE
        if (mReaderPreferencesManager.connectionType == null) {
            return startActivityForResult(mGetCardReaderSetupActivityIntentUseCase(this, TroubleshootingCaller.CHECKOUT.name, true), REQUEST_READER_SETUP)
        }
        if (mReaderPreferencesManager.connectionType == ReaderConnectionType.CABLE &&
            !(mSoloUsbIdentifier.isEligibleToConnect() && mUsbDiscoveryController.isPermissionGranted())) {
            // The answer comes as an event: the reader may be used (permission granted), or why not.
            if (!mEventBusWrapper.isRegistered(this)) mEventBusWrapper.register(this)
            return mUsbDiscoveryController.discover()
        }
        val order = OrderModel.Instance().apply { newOrder(payment.total, payment.currency.name) }
        val cents = payment.total.movePointRight(2).toLong()
        Thread {
            if (!mReaderCoreManager.connect(READER_TIMEOUT_MILLIS)) return@Thread runOnUiThread { readerNotFound() }
            runOnUiThread { status.text = getString(R.string.sumup_checkout_present_card, payment.currency.name, payment.total.toPlainString()) }
            val card = mReaderCoreManager.readCard(cardCommand(cents, payment.currency.name), CARD_TIMEOUT_MILLIS)?.bytes
                ?.takeIf { it.size > 6 && it[5].toInt() == 0 && it[6].toInt() == 0 }?.let { tlvs(it.copyOfRange(7, it.size)) }?.takeIf { TAG_CARD in it }
            runOnUiThread {
                if (card == null) return@runOnUiThread failed(getString(R.string.sumup_checkout_no_card))
                status.text = getString(R.string.sumup_checkout_authorizing)
                mRpcReaderManager.postAction(Checkout(order, String(card.getValue(TAG_CARD)), card[TAG_AMOUNT]?.fold(0L) { n, b -> n shl 8 or (b.toLong() and 0xFF) }))
            }
        }.start()
    }

    /** The backend's authorization of the order, with the card the reader read and the amount it showed. */
    private inner class Checkout(private val order: OrderModel, private val card: String, private val cardAmount: Long?) : rpcAction("payment", "checkout") {
        override fun params(): JSONObject = JSONObject()
            .put("amount", order.grossAmount.toPlainString()).put("currency", order.currency).put("title", payment.title)
            .put("foreign_transaction_id", payment.foreignTransactionId).put("additional_info", JSONObject(payment.additionalInfo))
            .put("card", card).put("card_amount", cardAmount)

        override fun onResult(result: Any) {
            result as JSONObject
            if (result.optString("status") != "SUCCESSFUL") return failed(result.optString("message"))
            val code = result.getString("transaction_code")
            order.transaction = OrderModel.Transaction(code)
            order.transactionId = order.clientUniqueTransactionId
            setResult(RESULT_OK, Intent().putExtra(EXTRA_TX_INFO, TransactionInfo(BigDecimal(result.getString("amount")).toDouble()))
                .putExtra(EXTRA_TX_CODE, code).putExtra(EXTRA_FOREIGN_TX_ID, payment.foreignTransactionId))
            if (payment.skipSuccessScreen) finish() else show(mTransactionSuccessScreenFactory.create(Screen(result)))
        }

        override fun onError(error: JsonRpcException) = failed(error.message.orEmpty())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUsbConnection(event: UsbConnectionEvent) {
        mEventBusWrapper.unregister(this)
        takePayment()
    }

    /** The hint screen for the reason the USB device can't be used; its retry tries again, its close gives up. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUsbConnectionFailed(event: UsbConnectionFailedEvent) {
        mEventBusWrapper.unregister(this)
        // The reason handed back is the hint screen's own text.
        val (screen, text) = when (event.reason) {
            UsbConnectionFailedEvent.Reason.NO_USB_DEVICE -> NoUsbCablePluggedFragment() to R.string.sumup_no_usb_device
            UsbConnectionFailedEvent.Reason.NO_SOLO_USB_DEVICE -> NoSoloUsbDeviceFragment() to R.string.sumup_no_air_usb_device
            UsbConnectionFailedEvent.Reason.PERMISSION_DENIED -> EnableUsbFromReaderFragment() to R.string.sumup_turn_on_usb_from_reader
        }
        setResult(RESULT_ERROR_TRANSACTION_FAILED, Intent().putExtra(EXTRA_MESSAGE, getString(text)).putExtra(EXTRA_FOREIGN_TX_ID, payment.foreignTransactionId))
        show(screen)
    }

    /** Opens the troubleshooting's next step: reader selection while the reader's model is unknown. */
    private fun readerNotFound() {
        val step = troubleshootingStep?.let(getNextTroubleshootingStep::invoke)
            ?: if (troubleshootedReader == null) TroubleshootingStep.READER_SELECTION else TroubleshootingStep.READER_NOT_FOUND
        troubleshootingStep = step
        val data = TroubleshootingData(step, TroubleshootingCaller.CHECKOUT, troubleshootedReader)
        startActivityForResult(ReaderTroubleshootingActivity.getIntent(this, data), ReaderTroubleshootingActivity.REQUEST_READER_TROUBLESHOOTING)
    }

    @Deprecated("The reader set-up and the troubleshooting answer as activity results.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_READER_SETUP) return if (resultCode == RESULT_OK) takePayment() else failed(getString(R.string.sumup_checkout_no_reader))
        if (requestCode != ReaderTroubleshootingActivity.REQUEST_READER_TROUBLESHOOTING) return
        @Suppress("DEPRECATION")
        (data?.getSerializableExtra("EXTRA_TROUBLESHOOTED_READER") as? TroubleshootedReader)?.let { troubleshootedReader = it }
        if (resultCode == RESULT_OK && data?.getBooleanExtra("EXTRA_ATTEMPT_CONNECTION", false) == true) takePayment()
        else failed(getString(R.string.sumup_checkout_no_reader))
    }

    private fun failed(message: String) {
        setResult(RESULT_ERROR_TRANSACTION_FAILED, Intent().putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_FOREIGN_TX_ID, payment.foreignTransactionId))
        status.text = message
        if (payment.skipFailedScreen) finish() else show(mTxResultApi.createTransactionFailedScreen())
    }

    /** Shows [screen] in place of the status line. */
    private fun show(screen: Fragment) {
        if (isFinishing || isDestroyed) return
        status.visibility = View.GONE
        supportFragmentManager.beginTransaction().replace(android.R.id.content, screen).commit()
    }

    companion object {
        const val EXTRA_PAYMENT = "payment"
        const val EXTRA_TX_INFO = "tx-info"
        const val EXTRA_TX_CODE = "smp-tx-code"
        const val EXTRA_FOREIGN_TX_ID = "foreign-tx-id"
        const val EXTRA_MESSAGE = "smp-message"
        const val RESULT_ERROR_TRANSACTION_FAILED = 2
        private const val READER_TIMEOUT_MILLIS = 20_000L
        private const val CARD_TIMEOUT_MILLIS = 60_000L
        private const val REQUEST_READER_SETUP = 3
        /** The card the reader read: its number (ASCII), and the amount it showed (minor units). */
        private const val TAG_CARD = 0xC3
        private const val TAG_AMOUNT = 0xC4

        @JvmStatic
        fun getIntent(context: Context, payment: SumUpPayment): Intent =
            Intent(context, CardReaderPaymentAPIDrivenPageActivity::class.java).putExtra(EXTRA_PAYMENT, payment)

        /**
         * The reader's card command (module 02, command 01): the amount in minor units (4 bytes) and the currency
         * (3 letters) that it shows while it waits for the card.
         */
        private fun cardCommand(cents: Long, currency: String): ByteArray =
            byteArrayOf(0, 9, 0, 2, 1) + ByteArray(4) { (cents shr (24 - 8 * it)).toByte() } + currency.toByteArray(Charsets.US_ASCII)

        /** One-byte tags with one-byte lengths. */
        private fun tlvs(bytes: ByteArray): Map<Int, ByteArray> {
            val values = mutableMapOf<Int, ByteArray>()
            var at = 0
            while (at + 1 < bytes.size) {
                val length = bytes[at + 1].toInt() and 0xFF
                values[bytes[at].toInt() and 0xFF] = bytes.copyOfRange(at + 2, minOf(bytes.size, at + 2 + length))
                at += 2 + length
            }
            return values
        }
    }
}

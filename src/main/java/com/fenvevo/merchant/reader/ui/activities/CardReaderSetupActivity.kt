/*
 * Callers build the intent through getIntent, which stores the connection type, the caller and the
 * checkout flag as extras. onCreate injects the preferences manager, then either saves the cable
 * choice at once or builds a list of bonded Bluetooth devices in code, with no layout file. Both
 * paths end in setUp, which writes the type and the address to the preferences and finishes the
 * screen.
 */
package com.fenvevo.merchant.reader.ui.activities

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.cardreader.ReaderConnectionType
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import javax.inject.Inject

/**
 * The card reader's set-up (GetCardReaderSetupActivityIntentUseCase opens it): on the cable the Solo on the USB port
 * becomes the set-up reader; over Bluetooth Smart the tablet's paired devices are listed, and the one tapped becomes it
 * (its address). Then the screen closes, with RESULT_OK for the checkout that opened it.
 */
class CardReaderSetupActivity : AppCompatActivity() {
    @Inject lateinit var mReaderPreferencesManager: ReaderPreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before any view is made, so the views built
        // below take it.
        setTheme(R.style.Theme_SumUp)
        super.onCreate(savedInstanceState)
        // This must come before setUp, which writes through the lateinit manager and would fail on
        // an uninjected field.
        DaggerHandler.getReaderComponent().inject(this)
        // A missing extra makes this cast fail, so the intent should come from getIntent.
        @Suppress("DEPRECATION")
        val type = intent.getSerializableExtra(EXTRA_CONNECTION_TYPE) as ReaderConnectionType
        // The cable needs no choice: no view is set, the address is stored as null and the screen
        // closes at once.
        if (type == ReaderConnectionType.CABLE) return setUp(type, null)
        // With no Bluetooth adapter the list is empty, so only the title shows.
        val paired = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter?.bondedDevices.orEmpty().toList()
        val list = ListView(this).apply {
            id = R.id.lv_paired_readers
            adapter = ArrayAdapter(this@CardReaderSetupActivity, android.R.layout.simple_list_item_1, paired.map { it.name ?: it.address })
            // The position indexes paired, whose order matches the labels in the adapter.
            setOnItemClickListener { _, _, position, _ -> setUp(type, paired[position].address) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(this@CardReaderSetupActivity).apply { text = getString(R.string.sumup_reader_setup_title); textSize = 22f })
            addView(list)
        })
    }

    private fun setUp(type: ReaderConnectionType, address: String?) {
        mReaderPreferencesManager.connectionType = type
        mReaderPreferencesManager.readerAddress = address
        // Without the flag the result stays RESULT_CANCELED.
        if (intent.getBooleanExtra(EXTRA_IS_CALLED_FROM_CHECKOUT, false)) setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_CONNECTION_TYPE = "connection-type"
        const val EXTRA_CALLER = "caller"
        const val EXTRA_IS_CALLED_FROM_CHECKOUT = "is-called-from-checkout"

        @JvmStatic
        fun getIntent(context: Context, type: ReaderConnectionType, caller: String?, isCalledFromCheckout: Boolean): Intent =
            Intent(context, CardReaderSetupActivity::class.java).putExtra(EXTRA_CONNECTION_TYPE, type)
                .putExtra(EXTRA_CALLER, caller).putExtra(EXTRA_IS_CALLED_FROM_CHECKOUT, isCalledFromCheckout)
    }
}

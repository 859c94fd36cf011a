/*
 * Shows the Bluetooth reset options for one troubleshooted reader, which arrives as a serializable
 * argument, and renders each view-model UI state as a list with a title and a description. When
 * the reset state turns to Loading, the fragment toggles Bluetooth through the use case and
 * listens for adapter state broadcasts. Success stops the listening, and Error opens the system
 * Bluetooth settings. The receiver forwards the adapter's OFF and ON transitions back to the view
 * model. The connect button returns the reader to the calling activity with a flag asking it to
 * attempt a connection.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentBtResetOptionBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import com.fenvevo.merchant.reader.usecase.ToggleBluetoothUseCase
import javax.inject.Inject

class BtResetOptionFragment : Fragment(R.layout.sumup_fragment_bt_reset_option) {

    @Inject
    lateinit var bluetoothHelper: BluetoothHelper
    @Inject
    lateinit var bluetoothStateChangeHelper: BluetoothStateChangeHelper
    @Inject
    lateinit var getBtResetOptionUiModelUseCase: GetBtResetOptionUiModelUseCase
    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase
    @Inject
    lateinit var toggleBluetoothUseCase: ToggleBluetoothUseCase

    private val binding by viewBinding(SumupFragmentBtResetOptionBinding::bind)

    /**
     * Built on first access from injected fields, so that access must come after the injection in
     * onCreate; onViewCreated is the first place that touches it.
     */
    private val viewModel: BtResetOptionViewModel by lazy {
        ViewModelProvider(
            this,
            BtResetOptionViewModel.Factory(
                getBtResetOptionUiModelUseCase,
                bluetoothHelper,
            ),
        )[BtResetOptionViewModel::class.java]
    }

    /**
     * Resolved lazily on first use and throws IllegalArgumentException if the argument is absent
     * or is not a TroubleshootedReader.
     */
    private val troubleshootedReader: TroubleshootedReader by lazy {
        arguments?.get(KEY_TROUBLESHOOTED_READER_ARG) as? TroubleshootedReader
            ?: throw IllegalArgumentException("Missing $KEY_TROUBLESHOOTED_READER_ARG key")
    }

    /**
     * The same instance is passed to both register and unregister, so unregistering removes
     * exactly what was registered.
     */
    private val bluetoothStateChangeReceiver = BluetoothStateChangeReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every lateinit field is set before anything can
        // build the view model.
        DaggerHandler.readerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // The receiver calls the view model and reads resources, so it is detached together with
        // the view; if it was never registered, the IllegalArgumentException from
        // unregisterReceiver is swallowed.
        unregisterReceiver()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init(troubleshootedReader, resources.getBoolean(R.bool.isTablet))
        initListeners()
        initObservers()
        registerReceiver()
    }

    /**
     * Opens the system Bluetooth settings in a new task so the user can switch Bluetooth manually.
     */
    private fun handleErrorState() {
        startActivity(
            Intent().apply {
                action = Settings.ACTION_BLUETOOTH_SETTINGS
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            },
        )
    }

    /**
     * Runs when the reset state becomes Loading; the receiver is registered again so the OFF and
     * ON broadcasts caused by the toggle reach the view model, then the toggle result is reported.
     */
    private fun handleResetBluetoothOnDevice() {
        registerReceiver()
        viewModel.onToggleBluetoothResult(
            toggleBluetoothUseCase(),
            troubleshootedReader,
            resources.getBoolean(R.bool.isTablet),
        )
    }

    /**
     * A new adapter is created on every emission because the reset flag is a constructor argument
     * rather than part of the list; option clicks are routed back to the view model.
     */
    private fun handleUiState(uiState: BtResetOptionUiState) = with(binding) {
        val adapter =
            BtResetOptionAdapter(
                getReaderMarketingNameUseCase,
                troubleshootedReader.readerType,
                uiState.btResetOptionUiModel.hasBluetoothOnDeviceBeenReset,
            ) { option -> viewModel.onBtResetOptionClicked(option) }

        adapter.submitList(uiState.btResetOptionUiModel.resetOptions)

        rvResetOption.adapter = adapter
        rvResetOption.setHasFixedSize(true)

        // Title and description are string resource ids resolved here.
        tvTitle.text = requireContext().getString(uiState.btResetOptionUiModel.title)
        tvDescription.text = requireContext().getString(uiState.btResetOptionUiModel.description)
    }

    private fun initListeners() = with(binding) {
        with(headerBar) {
            // All three header buttons close the activity without setting a result, unlike the
            // connect button.
            binding.backButton.setOnClickListener {
                requireActivity().finish()
            }
            binding.navigationButton.setOnClickListener {
                requireActivity().finish()
            }
            binding.closeButton.setOnClickListener {
                requireActivity().finish()
            }
        }
        btnConnect.setOnClickListener {
            val resultIntent = Intent()
            // The caller reads these two extras from the RESULT_OK intent to learn which reader to
            // connect to.
            resultIntent.putExtra("EXTRA_TROUBLESHOOTED_READER", troubleshootedReader)
            resultIntent.putExtra("EXTRA_ATTEMPT_CONNECTION", true)
            val activity = requireActivity()
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }

    private fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            handleUiState(uiState)
        }

        // Error sends the user to settings, Loading performs the toggle, and Success stops
        // listening for adapter broadcasts.
        viewModel.resetBluetoothOnDeviceState.observe(viewLifecycleOwner) { resetBluetoothOnDeviceState ->
            when (resetBluetoothOnDeviceState) {
                is ViewState.Error -> {
                    handleErrorState()
                }
                is ViewState.Loading -> {
                    handleResetBluetoothOnDevice()
                }
                is ViewState.Success -> {
                    unregisterReceiver()
                }
            }
        }

        // Each event pushes the reset-instructions screen for the same reader onto the hosting
        // troubleshooting activity.
        viewModel.navigateToReaderResetInstruction.observe(viewLifecycleOwner) {
            (requireActivity() as ReaderTroubleshootingActivity).showFragment(
                BluetoothResetInstructionsFragment.newInstance(
                    troubleshootedReader,
                ),
                true,
            )
        }
    }

    private fun registerReceiver() {
        // A registration failure is ignored, so the screen continues to work without adapter
        // updates.
        try {
            requireContext().registerReceiver(
                bluetoothStateChangeReceiver,
                IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
            )
        } catch (e: IllegalArgumentException) {
            // DO NOTHING
        }
    }

    private fun unregisterReceiver() {
        try {
            requireContext().unregisterReceiver(bluetoothStateChangeReceiver)
        } catch (e: IllegalArgumentException) {
            // DO NOTHING
        }
    }

    inner class BluetoothStateChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                // A missing state defaults to ERROR, which matches neither branch; intermediate
                // states such as turning on or turning off are ignored in the same way.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_OFF -> {
                        viewModel.onBluetoothAdapterStateOff()
                    }
                    BluetoothAdapter.STATE_ON -> {
                        viewModel.onBluetoothAdapterStateOn(
                            troubleshootedReader,
                            resources.getBoolean(R.bool.isTablet),
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val KEY_TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"

        fun newInstance(troubleshootedReader: TroubleshootedReader): BtResetOptionFragment {
            val bundle = Bundle()
            // Stored as Serializable and read back with a safe cast in troubleshootedReader.
            bundle.putSerializable(KEY_TROUBLESHOOTED_READER_ARG, troubleshootedReader)
            return BtResetOptionFragment().apply {
                arguments = bundle
            }
        }
    }
}

/*
 * Shows reset instructions for the card reader passed in the fragment arguments. onCreate injects
 * the use cases and other dependencies; onViewCreated wires click listeners, observes the view
 * model, then calls init with the reader. A Success state fills the instruction list, title, icon,
 * optional software-update group and bold underlined support link; any other state leaves the
 * screen. Connect returns the reader to the calling activity as its result, and the support link
 * asks the view model for a URL, which opens in an in-app web view or a custom tab.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.base.common.util.WebUtil
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupLayoutBluetoothHelpInstructionsBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity
import javax.inject.Inject

class BluetoothResetInstructionsFragment : Fragment(R.layout.sumup_fragment_bluetooth_reset_instructions) {

    private val binding by viewBinding(SumupLayoutBluetoothHelpInstructionsBinding::bind)
    private val viewModel: BluetoothResetInstructionsViewModel by lazy {
        val factory = BluetoothResetInstructionsViewModel.Factory(
            getBluetoothResetInstructionsUiModelUseCase,
            getReaderMarketingNameUseCase,
            getBaseSupportUrlByCountryUseCase
        )
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[BluetoothResetInstructionsViewModel::class.java]
    }

    /**
     * Throws if the argument is missing or is not a TroubleshootedReader; the first read comes
     * from viewModel.init in onViewCreated, so a bad argument fails there.
     */
    private val troubleshootedReader: TroubleshootedReader by lazy {
        arguments?.get("TROUBLESHOOTED_READER_ARG") as? TroubleshootedReader
            ?: throw IllegalArgumentException("Missing TROUBLESHOOTED_READER_ARG key")
    }

    @Inject
    lateinit var getBluetoothResetInstructionsUiModelUseCase: GetBluetoothResetInstructionsUiModelUseCase

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    @Inject
    lateinit var getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase

    @Inject
    lateinit var appConfigProvider: ConfigProvider

    @Inject
    lateinit var webUtil: WebUtil

    companion object {
        fun newInstance(troubleshootedReader: TroubleshootedReader): BluetoothResetInstructionsFragment {
            val args = Bundle().apply {
                // Stored as Serializable under the same key that troubleshootedReader reads back.
                putSerializable("TROUBLESHOOTED_READER_ARG", troubleshootedReader)
            }
            return BluetoothResetInstructionsFragment().apply { arguments = args }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so every @Inject field is set before any later
        // lifecycle step uses it.
        DaggerHandler.readerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initObservers()
        // Runs on every view creation, for example after returning from the back stack, while the
        // view model itself survives.
        viewModel.init(troubleshootedReader)
    }

    private fun handleUiState(uiState: BluetoothResetInstructionsUiState) {
        val bluetoothResetInstructionsUiModel = uiState.bluetoothResetInstructionsUiModel
        // Each Success state creates and attaches a new adapter, replacing the previous one.
        InstructionsAdapter().run {
            submitList(bluetoothResetInstructionsUiModel.instructions)
            binding.rvInstruction.adapter = this
            binding.rvInstruction.setHasFixedSize(true)
        }
        // The title resource is a format string whose argument is filled with the reader's
        // marketing name.
        binding.tvHelpTitle.text = getString(
            bluetoothResetInstructionsUiModel.title,
            uiState.readerMarketingName
        )
        binding.ivReaderIcon.setImageDrawable(requireContext().getDrawable(bluetoothResetInstructionsUiModel.readerImg))
        val groupSoftwareUpdateVisible = bluetoothResetInstructionsUiModel.couldRequireSoftwareUpdate
        binding.groupSoftwareUpdate.isVisible = groupSoftwareUpdateVisible

        // Both spans cover the whole text; for a 12-character label they run from 0 to 12.
        val text = binding.tvNotifyAction.text
        val notifyAction = SpannableString(text)
        notifyAction.setSpan(UnderlineSpan(), 0, text.length, 0)
        notifyAction.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, 0)
        binding.tvNotifyAction.text = notifyAction
    }

    private fun initListener() {
        val headerBar = binding.headerBar
        headerBar.binding.backButton.setOnClickListener { closeFragment() }
        headerBar.binding.navigationButton.setOnClickListener { closeFragment() }
        headerBar.binding.closeButton.setOnClickListener { closeFragment() }
        binding.btnConnect.setOnClickListener {
            // The caller receives the same reader plus a true connection flag, with RESULT_OK,
            // once the activity finishes.
            val resultIntent = Intent().apply {
                putExtra("EXTRA_TROUBLESHOOTED_READER", troubleshootedReader)
                putExtra("EXTRA_ATTEMPT_CONNECTION", true)
            }

            requireActivity().setResult(Activity.RESULT_OK, resultIntent)
            requireActivity().finish()
        }
        binding.tvNotifyAction.setOnClickListener {
            viewModel.onSupportClicked()
        }
    }

    private fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is ViewState.Success -> handleUiState(viewState.data)
                else -> closeFragment()
            }
        }

        viewModel.openSupportPageEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                val supportPageUrl = it.toUri()
                openSupportPage(supportPageUrl)
            }
        }
    }

    private fun closeFragment() {
        // Closing goes through the back dispatcher, so any registered back callbacks or back stack
        // handling apply.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun openSupportPage(uri: Uri) {
        // Register builds open the page in the in-app web view activity; other builds use a custom
        // tab.
        if (appConfigProvider.isRegisterApp) {
            val intent = ReaderWebViewActivity.getIntent(requireActivity().baseContext, uri)
            requireActivity().startActivity(intent)
        } else {
            webUtil.openChromeTab(requireActivity(), uri)
        }
    }
}

/*
 * Shows Bluetooth setup steps for one troubleshooted reader and lets the user either retry the
 * connection or open a support page. newInstance puts the reader into the arguments. onCreate
 * injects dependencies, and onViewCreated then attaches listeners and observers before passing the
 * reader to the view model. A Success state from the view model fills the step list, title, image
 * and update hint, and any other state closes the screen. The support link goes through the view
 * model, which emits a URL that opens in an in-app web view or in a Chrome tab.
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
import androidx.fragment.app.viewModels
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.base.common.util.ViewState
import com.fenvevo.base.common.util.WebUtil
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupLayoutBluetoothHelpInstructionsBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity
import javax.inject.Inject

class BluetoothSetupInstructionsFragment :
    Fragment(R.layout.sumup_fragment_bluetooth_setup_instructions) {

    @Inject
    lateinit var appConfigProvider: ConfigProvider

    @Inject
    lateinit var getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase

    @Inject
    lateinit var getBluetoothSetupInstructionsUiModelUseCase: GetBluetoothSetupInstructionsUiModelUseCase

    @Inject
    lateinit var webUtil: WebUtil

    private val binding by viewBinding(SumupLayoutBluetoothHelpInstructionsBinding::bind)

    /**
     * The factory lambda runs on first access of viewModel in onViewCreated, which comes after
     * injection in onCreate, so the lateinit use cases are set by then.
     */
    private val viewModel by viewModels<BluetoothSetupInstructionsViewModel> {
        BluetoothSetupInstructionsViewModel.Factory(
            getBluetoothSetupInstructionsUiModelUseCase,
            getBaseSupportUrlByCountryUseCase,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the lateinit fields are assigned before
        // later lifecycle steps read them.
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Arguments are read lazily on first use, in onViewCreated. A missing key or a value of
     * another type makes the cast yield null, and requireNotNull then throws
     * IllegalArgumentException with the key in its message.
     */
    private val troubleshootedReader by lazy {
        requireNotNull(arguments?.get(TROUBLESHOOTED_READER_ARG) as? TroubleshootedReader) {
            "Missing $TROUBLESHOOTED_READER_ARG key"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initObservers()
        // The view model is initialised only after the observers are attached, so every state it
        // posts is either rendered or closes the screen.
        viewModel.init(troubleshootedReader)
    }

    private fun closeFragment() {
        // Closing goes through the back dispatcher, so registered back callbacks run just as they
        // would for a system back press.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun initListener() {
        binding.headerBar.binding.closeButton.setOnClickListener { closeFragment() }
        binding.headerBar.binding.backButton.setOnClickListener { closeFragment() }
        binding.headerBar.binding.navigationButton.setOnClickListener { closeFragment() }
        binding.btnConnect.setOnClickListener { onConnectClicked(it) }
        binding.tvNotifyAction.setOnClickListener { onNotifyActionClicked(it) }
    }

    /**
     * The result goes to the caller of the host activity, which is then finished, ending the whole
     * flow rather than only this fragment. The receiver must use the same literal extra keys.
     */
    private fun onConnectClicked(view: View) {
        val intent = Intent().apply {
            putExtra("EXTRA_TROUBLESHOOTED_READER", troubleshootedReader)
            putExtra("EXTRA_ATTEMPT_CONNECTION", true)
        }
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    private fun onNotifyActionClicked(view: View) {
        viewModel.onSupportClicked()
    }

    private fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                is ViewState.Success -> handleUiState(it.data)
                else -> {
                    // Any non-Success state, such as loading or error, closes the screen.
                    closeFragment()
                }
            }
        }
        viewModel.openSupportPageEvent.observe(viewLifecycleOwner) {
            // A null content yields no URL, so nothing is opened.
            it.getContentIfNotHandled()?.let { url -> openSupportPage(url.toUri()) }
        }
    }

    private fun handleUiState(uiState: BluetoothSetupInstructionsUiState) {
        val uiModel = uiState.bluetoothSetupInstructionsUiModel

        // Each Success state builds a new adapter that replaces the previous one.
        val instructionsAdapter = InstructionsAdapter()
        instructionsAdapter.submitList(uiModel.instructions)
        binding.rvInstruction.adapter = instructionsAdapter
        binding.rvInstruction.setHasFixedSize(true)

        binding.tvHelpTitle.text = getString(uiModel.title)
        binding.ivReaderIcon.setImageDrawable(
            requireContext().getDrawable(uiModel.readerImg),
        )
        binding.groupSoftwareUpdate.isVisible = uiModel.couldRequireSoftwareUpdate

        // Both spans cover the full current text, from 0 to its length, so the whole link is
        // underlined and bold.
        binding.tvNotifyAction.text = SpannableString(binding.tvNotifyAction.text).apply {
            setSpan(
                UnderlineSpan(),
                0,
                binding.tvNotifyAction.text.length,
                0,
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                binding.tvNotifyAction.text.length,
                0,
            )
        }
    }

    private fun openSupportPage(supportUrl: Uri) {
        // Register apps open the page in the in-app web view activity, and all other apps use a
        // Chrome tab through webUtil.
        if (appConfigProvider.isRegisterApp) {
            val intent = ReaderWebViewActivity.getIntent(requireActivity().baseContext, supportUrl)
            requireActivity().startActivity(intent)
        } else {
            webUtil.openChromeTab(requireActivity(), supportUrl)
        }
    }

    companion object {

        fun newInstance(
            troubleshootedReader: TroubleshootedReader,
        ) = BluetoothSetupInstructionsFragment().apply {
            arguments = Bundle().apply {
                // The reader is stored as a Serializable, and the lazy lookup reads it back with
                // get plus a cast.
                putSerializable(TROUBLESHOOTED_READER_ARG, troubleshootedReader)
            }
        }
    }
}

/**
 * This file-private key is shared by newInstance and the lazy reader lookup.
 */
private const val TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"

/*
 * Shows a Bluetooth-connection-failure screen for one troubleshooted reader and finishes the
 * hosting activity with a result when the user leaves it. The reader arrives as a serializable
 * argument written by newInstance. onCreate injects dependencies, and onViewCreated wires the
 * listeners and observers before calling viewModel.init. The view model then publishes a UI state,
 * rendered as title, description and image, and a one-shot support URL event that opens either in
 * an in-app web view or in a Chrome tab. Every exit path sets RESULT_OK with the flow-completed
 * flag.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.base.common.util.WebUtil
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentBtConnectionFailureBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtConnectionFailureUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity
import javax.inject.Inject

class BtConnectionFailureFragment : Fragment(R.layout.sumup_fragment_bt_connection_failure) {
    @Inject
    lateinit var webUtil: WebUtil

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var getBaseSupportUrlByCountryUseCase: GetBaseSupportUrlByCountryUseCase

    @Inject
    lateinit var getBtConnectionFailureUiModelUseCase: GetBtConnectionFailureUiModelUseCase

    @Inject
    lateinit var getMobileDeviceTypeUseCase: GetMobileDeviceTypeUseCase

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    /**
     * Lazy, so the factory reads the injected fields only on first use after onCreate has injected
     * them; touching it earlier would hit uninitialized lateinit properties.
     */
    private val viewModel: BtConnectionFailureViewModel by lazy {
        ViewModelProvider(
            this,
            BtConnectionFailureViewModel.Factory(
                this.configProvider,
                this.getReaderMarketingNameUseCase,
                this.getMobileDeviceTypeUseCase,
                this.getBaseSupportUrlByCountryUseCase
            )
        ).get(BtConnectionFailureViewModel::class.java)
    }

    private val binding: SumupFragmentBtConnectionFailureBinding by this.viewBinding(
        SumupFragmentBtConnectionFailureBinding::bind
    )

    private val troubleshootedReader: TroubleshootedReader by lazy {
        // Throws IllegalArgumentException if the arguments lack the key or hold a different type;
        // the key must match the one newInstance writes.
        requireNotNull(arguments?.get("TROUBLESHOOTED_READER_ARG") as? TroubleshootedReader) { "Missing TROUBLESHOOTED_READER_ARG key" }
    }

    /**
     * Enabled from creation, so system back finishes the activity with the completed-flow result
     * instead of just popping this fragment.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the @Inject fields that the lazy view model factory and openSupportPage depend on.
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()
        initObservers()

        // The isTablet resource flag is handed to the view model alongside the reader.
        viewModel.init(troubleshootedReader, resources.getBoolean(R.bool.isTablet))
    }

    /**
     * Extras from additionalExtra are merged onto the result intent, so the new-setup button
     * returns both EXTRA_TROUBLESHOOTING_FLOW_COMPLETED=true and EXTRA_NEW_SETUP_REQUIRED=true.
     */
    private fun closeActivity(additionalExtra: Intent? = null) {
        requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("EXTRA_TROUBLESHOOTING_FLOW_COMPLETED", true)
            additionalExtra?.let { putExtras(it) }
        })
        requireActivity().finish()
    }

    private fun handleUiState(uiState: BtConnectionFailureUiState) {
        val uiModel = uiState.btConnectionFailureUiModel
        binding.run {
            // The title resource is formatted with the reader's marketing name; the description is
            // formatted with the device type string resolved from its resource id.
            tvTitle.text = this@BtConnectionFailureFragment.getString(uiModel.title, uiState.readerMarketingName)
            tvDescription.text =
                this@BtConnectionFailureFragment.getString(uiModel.description, getString(uiState.deviceType))
            ivIcon.setImageDrawable(requireContext().getDrawable(uiModel.readerImg))
        }
    }

    private fun initListener() {
        binding.headerBar.binding.run {
            backButton.setOnClickListener { closeActivity() }
            closeButton.setOnClickListener { closeActivity() }
            navigationButton.setOnClickListener { closeActivity() }
        }
        binding.btnNewSetup.setOnClickListener {
            val extras = Intent().apply { putExtra("EXTRA_NEW_SETUP_REQUIRED", true) }
            closeActivity(extras)
        }
        binding.btnOpenSupport.setOnClickListener { viewModel.onSupportClicked() }
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    private fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) {
            handleUiState(it)
        }

        viewModel.openSupportPageEvent.observe(viewLifecycleOwner) {
            // getContentIfNotHandled yields null once the event has been consumed, so re-observing
            // after a view recreation does not reopen the support page.
            it.getContentIfNotHandled()?.run { openSupportPage(Uri.parse(this)) }
        }
    }

    private fun openSupportPage(uri: Uri) {
        // The register app opens the URL in ReaderWebViewActivity; otherwise it goes to a Chrome
        // custom tab through WebUtil.
        if (configProvider.isRegisterApp) {
            val baseContext = requireActivity().baseContext
            val intent = ReaderWebViewActivity.getIntent(baseContext, uri)
            requireActivity().startActivity(intent)
        } else {
            webUtil.openChromeTab(requireActivity(), uri)
        }
    }

    companion object {
        /**
         * Stores the reader under the same key that the troubleshootedReader property reads back.
         */
        fun newInstance(troubleshootedReader: TroubleshootedReader): BtConnectionFailureFragment =
            BtConnectionFailureFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable("TROUBLESHOOTED_READER_ARG", troubleshootedReader)
                    }
            }
    }
}

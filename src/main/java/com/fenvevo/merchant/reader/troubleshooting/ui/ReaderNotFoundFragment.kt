/*
 * Shows a "reader not found" screen for the reader passed in its arguments and sends the user's
 * choice back to the hosting activity. newInstance stores the caller and reader as arguments.
 * onCreate injects the two use cases. onViewCreated then starts the view model, wires the clicks
 * and observes its state. Each state update fills in the text, image and header style. The connect
 * and new-setup buttons finish the activity with RESULT_OK and extras, while the help link goes
 * through the view model, whose event opens BluetoothSetupInstructionsFragment in
 * ReaderTroubleshootingActivity.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentReaderNotFoundBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import headerbar.HeaderBarStyle
import javax.inject.Inject

class ReaderNotFoundFragment : Fragment(R.layout.sumup_fragment_reader_not_found) {

    /**
     * The factory reads the injected lateinit use cases, so this must not be first accessed before
     * onCreate has run the injection.
     */
    private val viewModel: ReaderNotFoundViewModel by lazy {
        ViewModelProvider(this, ReaderNotFoundViewModel.Factory(getReaderNotFoundUiModelUseCase, getReaderMarketingNameUseCase))[ReaderNotFoundViewModel::class]
    }
    /**
     * Fails with IllegalArgumentException on first access if the argument is missing or of another
     * type; newInstance is what puts it there.
     */
    private val troubleshootedReader: TroubleshootedReader by lazy {
        arguments?.get(TROUBLESHOOTED_READER_ARG) as? TroubleshootedReader ?: throw IllegalArgumentException("Missing $TROUBLESHOOTED_READER_ARG key")
    }
    private val troubleshootingCaller: TroubleshootingCaller by lazy {
        arguments?.get(CALLER_ARG) as? TroubleshootingCaller ?: throw IllegalArgumentException("Missing $CALLER_ARG key")
    }

    private val binding by viewBinding(SumupFragmentReaderNotFoundBinding::bind)

    @Inject
    lateinit var getReaderNotFoundUiModelUseCase: GetReaderNotFoundUiModelUseCase

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so both lateinit fields are set before any later
        // lifecycle code can reach the view model.
        DaggerHandler.getReaderComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when the fragment's view is rebuilt after coming
        // back from the back stack.
        viewModel.init(troubleshootedReader, troubleshootingCaller)
        initListeners()
        initObservers()
    }

    private fun initObservers() {
        viewModel.uiState.observe(viewLifecycleOwner) { handleUiState(it) }
        viewModel.helpRequestEvent.observe(viewLifecycleOwner) {
            // Opens the help screen only when getContentIfNotHandled returns non-null; the reader
            // passed on is then read with peekContent.
            if (it.getContentIfNotHandled() != null) {
                showConnectionHelpScreen(it.peekContent())
            }
        }
    }

    private fun handleUiState(uiState: ReaderNotFoundUiState) {
        // The title string receives the reader name, and the description receives the name and
        // then the serial number, so the resources' placeholders must follow that order.
        binding.tvTitle.text = requireContext().getString(uiState.readerNotFound.title, uiState.readerName)
        binding.tvDescription.text = requireContext().getString(uiState.readerNotFound.description, uiState.readerName, uiState.readerSerialNumber)
        binding.btnConnect.text = requireContext().getString(uiState.readerNotFound.primaryBtnText)
        binding.ivIcon.setImageDrawable(requireContext().getDrawable(uiState.readerNotFound.readerImg))
        binding.headerBar.style = if (uiState.readerNotFound.canNavigateBack) {
            HeaderBarStyle.Navigational
        } else {
            HeaderBarStyle.Closable
        }
        // Underline and bold cover the whole current text, from 0 to its length, with flags 0;
        // this is redone on every state emission.
        binding.tvHelp.text = SpannableString(binding.tvHelp.text).apply {
            setSpan(UnderlineSpan(), ZERO, binding.tvHelp.text.length, ZERO)
            setSpan(StyleSpan(Typeface.BOLD), ZERO, binding.tvHelp.text.length, ZERO)
        }
        // The help link keeps its space in the layout when hidden
        binding.tvHelp.isInvisible = !uiState.readerNotFound.isHelpCtaVisible
        binding.btnNewSetup.isVisible = uiState.readerNotFound.isNewSetupBtnVisible
    }

    private fun initListeners() {
        with(binding) {
            // All three header buttons lead to the back dispatcher, so the screen exits the same
            // way whichever header style is shown.
            headerBar.binding.backButton.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            headerBar.binding.navigationButton.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            headerBar.binding.closeButton.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            btnConnect.setOnClickListener {
                // Asks the activity's caller to try connecting this reader; the extra keys are
                // plain literals that the receiver must match.
                val result = Intent().apply {
                    putExtra("EXTRA_TROUBLESHOOTED_READER", troubleshootedReader)
                    putExtra("EXTRA_ATTEMPT_CONNECTION", true)
                }
                requireActivity().setResult(Activity.RESULT_OK, result)
                requireActivity().finish()
            }
            tvHelp.setOnClickListener { viewModel.onHelpClicked(troubleshootedReader) }
            btnNewSetup.setOnClickListener {
                val result = Intent().apply {
                    putExtra("EXTRA_NEW_SETUP_REQUIRED", true)
                }
                requireActivity().setResult(Activity.RESULT_OK, result)
                requireActivity().finish()
            }
        }
    }

    /**
     * Casts the host activity, so hosting this fragment in any other activity throws
     * ClassCastException here.
     */
    private fun showConnectionHelpScreen(troubleshootedReader: TroubleshootedReader) {
        (requireActivity() as ReaderTroubleshootingActivity).showFragment(
            BluetoothSetupInstructionsFragment.newInstance(troubleshootedReader), true
        )
    }

    companion object {

        private const val TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"
        private const val CALLER_ARG = "CALLER_ARG"
        private const val ZERO = 0

        /**
         * Both values go in through putSerializable, so they have to be Serializable, and the lazy
         * getters read them back by the same keys.
         */
        fun newInstance(caller: TroubleshootingCaller, troubleshootedReader: TroubleshootedReader) = ReaderNotFoundFragment().apply {
            arguments = Bundle().apply {
                putSerializable(CALLER_ARG, caller)
                putSerializable(TROUBLESHOOTED_READER_ARG, troubleshootedReader)
            }
        }
    }
}

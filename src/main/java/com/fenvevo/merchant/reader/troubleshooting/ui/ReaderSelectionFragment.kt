/*
 * Shows the reader types a merchant can pick during troubleshooting and opens the next step for
 * the chosen type. Dagger fills the use case fields in onCreate, and the lazily built view model
 * reads one of them, so nothing may touch viewModel before injection runs. When the view is
 * created, the list, the title, the header buttons and the selection observer are set up. A tap
 * flows from the adapter to viewModel.onReaderSelected, comes back as a LiveData Event, and ends
 * in showNextTroubleshootingStep. That method pushes a ReaderNotFoundFragment carrying the same
 * caller that newInstance stored in the arguments.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.base.common.util.Event
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentReaderSelectionBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase
import javax.inject.Inject

class ReaderSelectionFragment : Fragment(R.layout.sumup_fragment_reader_selection) {

    private val binding by viewBinding(SumupFragmentReaderSelectionBinding::bind)

    @Inject
    lateinit var getTroubleshootedReaderArrayByCountryUseCase: GetTroubleshootedReaderArrayByCountryUseCase

    @Inject
    lateinit var getReaderMarketingNameUseCase: GetReaderMarketingNameUseCase

    @Inject
    lateinit var getReaderSelectionIconUseCase: GetReaderSelectionIconUseCase

    /**
     * Lazy so the factory reads the injected use case only after onCreate has run inject; the
     * provider is keyed to this fragment's viewModelStore, so the same instance comes back after a
     * configuration change.
     */
    private val viewModel by lazy {
        val factory = ReaderSelectionViewModel.Factory(getTroubleshootedReaderArrayByCountryUseCase)
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[ReaderSelectionViewModel::class]
    }

    // The caller is required; a missing argument is a programming error.
    private val troubleshootingCaller by lazy {
        // Must match the key newInstance writes; the safe cast means a value of any other type
        // also ends in the exception below.
        val key = "CALLER_ARG"
        arguments?.get(key) as? TroubleshootingCaller
            ?: throw IllegalArgumentException("Missing $key key")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected fields are set before any later callback can
        // reach the lazy view model.
        DaggerHandler.readerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        initObservers()
    }

    private fun initView() {
        val adapter = ReaderSelectionAdapter(
            getReaderSelectionIconUseCase,
            getReaderMarketingNameUseCase,
        ) { readerType -> viewModel.onReaderSelected(readerType) }.apply {
            // The list is read once per view creation; an array entry that is not a Reader.Type
            // name makes getReaderList throw here.
            submitList(viewModel.getReaderList(resources))
        }
        binding.rvReaderList.apply {
            this.adapter = adapter
            setHasFixedSize(true)
        }
        // The view model picks the string resource from the caller; getText resolves it against
        // this fragment's resources.
        binding.tvTitle.text = getText(viewModel.getTitle(troubleshootingCaller))
    }

    // Every header bar button navigates back.
    private fun initListeners() {
        binding.headerBar.binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.headerBar.binding.closeButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.headerBar.binding.navigationButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun initObservers() {
        viewModel.troubleshootedReader.observe(viewLifecycleOwner) { event: Event<TroubleshootedReader> ->
            if (event.getContentIfNotHandled() != null) {
                showNextTroubleshootingStep(event.peekContent())
            }
        }
    }

    /**
     * The host must be ReaderTroubleshootingActivity, or the cast throws ClassCastException.
     */
    private fun showNextTroubleshootingStep(troubleshootedReader: TroubleshootedReader) {
        (requireActivity() as ReaderTroubleshootingActivity).showFragment(
            ReaderNotFoundFragment.newInstance(troubleshootingCaller, troubleshootedReader),
            true
        )
    }

    companion object {
        /**
         * Stores the caller as a Serializable under CALLER_ARG, which troubleshootingCaller reads
         * back and requires.
         */
        fun newInstance(caller: TroubleshootingCaller): ReaderSelectionFragment {
            return ReaderSelectionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("CALLER_ARG", caller)
                }
            }
        }
    }
}

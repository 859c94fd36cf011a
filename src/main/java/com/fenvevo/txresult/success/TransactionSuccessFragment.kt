/*
 * Shows the screen for a successful transaction and keeps its views in step with
 * TransactionSuccessViewModel. onAttach injects the view model factory, and the view model is
 * built lazily from it. onViewCreated passes the TransactionSuccessScreenData that newInstance put
 * in the arguments to the view model, then asks it to set up printing. State and events are
 * collected only while the fragment is at least STARTED. Each state redraws the amount, the
 * details line, the print button and the notification, while button clicks and notification
 * dismissal call back into the view model.
 */
package com.fenvevo.txresult.success

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.TransactionResultFragment
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.databinding.FragmentTransactionSuccessBinding
import com.fenvevo.txresult.success.model.TransactionSuccessUiEvent
import com.fenvevo.txresult.success.model.TransactionSuccessUiState
import com.fenvevo.txresult.util.adjustLayout
import javax.inject.Inject
import kotlinx.coroutines.launch

internal class TransactionSuccessFragment : TransactionResultFragment(R.layout.fragment_transaction_success) {

    private val binding: FragmentTransactionSuccessBinding by viewBinding(FragmentTransactionSuccessBinding::bind)

    /**
     * Built on first access, which must come after onAttach has injected viewModelFactory; before
     * that, reading the lateinit field would throw.
     */
    private val viewModel: TransactionSuccessViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TransactionSuccessViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: TransactionSuccessViewModel.TransactionSuccessViewModelFactory


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run here, before onViewCreated touches viewModel for the first time.
        TxResultDaggerHandler.getTxResultInternalComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        setupObservers()
        requireActivity().adjustLayout()
        // requireArguments throws if the fragment was created without arguments, so it must be
        // created through newInstance; a missing key gives null, which is passed on as is.
        viewModel.updateScreenData(requireArguments().getParcelable<TransactionSuccessScreenData>(EXTRA_SCREEN_DATA))
        viewModel.handlePrintingSetup()
    }

    private fun handleNewUiState(value: TransactionSuccessUiState) {
        updateTransactionInfo(binding, value)
        updatePrintButton(binding, value)
        updateNotification(binding, value)
    }

    private fun handleUiStateEvent(value: TransactionSuccessUiEvent) {
        when (value) {
            TransactionSuccessUiEvent.RequestBluetoothPermissionEvent -> {
            }
        }
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            // Both collectors are cancelled when the lifecycle drops below STARTED and relaunched
            // when it returns, so views are not written while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect {
                        handleNewUiState(it)
                    }
                }

                launch {
                    viewModel.events.collect {
                        handleUiStateEvent(it)
                    }
                }
            }
        }
    }

    private fun setupViews() {
        binding.notificationAndButtons.btnDone.setOnClickListener(TransactionSuccessClickListener(this, 0))
        binding.notificationAndButtons.btnPrint.setOnClickListener(TransactionSuccessClickListener(this, 1))
        binding.notificationAndButtons.toastNotification.setOnDismissClickedListener {
            viewModel.notificationDismissed()
        }
    }

    private fun updateNotification(
        binding: FragmentTransactionSuccessBinding,
        value: TransactionSuccessUiState,
    ) {
        // A null notification leaves the toast's text and visibility as they already were; when
        // there is no title resource, the previous title is kept too.
        value.transactionSuccessNotification?.also {
            binding.notificationAndButtons.toastNotification.apply {
                it.titleStringRes?.also {
                    setTitle(getString(it))
                }
                setMessage(getString(it.messageStringRes))
                visibility = View.VISIBLE
            }
        }
    }

    private fun updatePrintButton(
        binding: FragmentTransactionSuccessBinding,
        value: TransactionSuccessUiState,
    ) {
        binding.notificationAndButtons.btnPrint.apply {
            // While printing is in progress the button stays visible if showPrintButton is true,
            // but it is disabled and shows the in-progress text.
            visibility = if (value.showPrintButton) View.VISIBLE else View.GONE
            isEnabled = !value.printingInProgress
            text = getString(if (value.printingInProgress) R.string.sumup_txresult_print_in_progress else R.string.sumup_txresult_print_receipt)
        }


    }

    private fun updateTransactionInfo(
        binding: FragmentTransactionSuccessBinding,
        value: TransactionSuccessUiState,
    ) {
        binding.tvAmount.text = value.totalAmount

        // Cash and tip share tvDetails: if a state carries both, the tip text set below replaces
        // the cash text.
        value.cashInfo?.also {
            binding.tvDetails.text = getString(
                R.string.sumup_txresult_cash_result_info,
                it.cashPaid,
                it.cashBack,
            )
            binding.tvDetails.visibility = View.VISIBLE
        }

        value.tipInfo?.also {
            binding.tvDetails.text = getString(
                R.string.sumup_txresult_tip_result_info,
                it.tipAmount,
            )
            binding.tvDetails.visibility = View.VISIBLE
        }

        // The details line is hidden only when a state has neither cash nor tip info, so an
        // earlier line cannot linger.
        if (value.cashInfo == null && value.tipInfo == null) {
            binding.tvDetails.visibility = View.GONE
        }
    }

    companion object {
        private const val EXTRA_SCREEN_DATA = "screen_data"

        /** The done button's click (TransactionSuccessClickListener 0): the screen is dismissed. */
        @JvmStatic
        fun onPrimaryActionClick(fragment: TransactionSuccessFragment, view: View) {
            fragment.viewModel.dismiss()
        }

        /** The print button's click (TransactionSuccessClickListener 1): the receipt is printed. */
        @JvmStatic
        fun onSecondaryActionClick(fragment: TransactionSuccessFragment, view: View) {
            fragment.viewModel.printReceipt()
        }

        fun newInstance(transactionSuccessScreenData: TransactionSuccessScreenData): TransactionSuccessFragment {
            return TransactionSuccessFragment().apply {
                // Stored under the same key that onViewCreated reads back.
                arguments = bundleOf(EXTRA_SCREEN_DATA to transactionSuccessScreenData)
            }
        }
    }
}

/*
 * Shows the failed-transaction screen and passes its dismiss button to the view model. Injection
 * in onAttach sets viewModelFactory before the view exists. The lazy viewModel is first touched on
 * a button click, so by then it can be built through that factory.
 */
package com.fenvevo.txresult.failed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.extensions.viewBinding
import com.fenvevo.txresult.R
import com.fenvevo.txresult.api.TransactionResultFragment
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler
import com.fenvevo.txresult.databinding.FragmentTransactionFailedBinding
import com.fenvevo.txresult.util.adjustLayout
import javax.inject.Inject

internal class TransactionFailedFragment : TransactionResultFragment(R.layout.fragment_transaction_failed) {

    @Inject
    lateinit var viewModelFactory: TransactionFailedViewModel.TransactionFailedViewModelFactory

    /**
     * This is lazy because viewModelFactory is lateinit and only set in onAttach. The fragment's
     * store keeps returning the same instance until the store is cleared.
     */
    private val viewModel: TransactionFailedViewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[TransactionFailedViewModel::class]
    }
    private val binding by viewBinding(FragmentTransactionFailedBinding::bind)

    /* Lifecycle */

    private fun setupViews() {
        binding.btnDismiss.setOnClickListener { viewModel.dismiss() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onViewCreated, so the click listener never reaches an unset factory.
        TxResultDaggerHandler.getTxResultInternalComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        requireActivity().adjustLayout()
    }
}

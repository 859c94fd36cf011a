/*
 * Runs the reader troubleshooting flow. Callers build the launching intent with getIntent, which
 * packs a TroubleshootingData's step, caller and reader into extras. On creation the activity
 * reads those extras, passes them to ReaderTroubleshootingViewModel and observes its navigation
 * commands. The view model picks the step, and the activity's Navigation methods show the matching
 * fragment.
 */
package com.fenvevo.merchant.reader.troubleshooting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.common.ui.SumUpBaseActivity
import com.fenvevo.merchant.reader.databinding.SumupActivityReaderTroubleshootingBinding
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingData
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment

class ReaderTroubleshootingActivity :
    SumUpBaseActivity(),
    Navigation {

    private lateinit var binding: SumupActivityReaderTroubleshootingBinding

    /**
     * Scoped to this activity through ViewModelProvider, so recreation gets back the same view
     * model instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[ReaderTroubleshootingViewModel::class.java]
    }

    private val troubleshootingStep by lazy {
        // Required extra: if it is missing or not a TroubleshootingStep, the first read throws
        // IllegalArgumentException, and that first read happens in onSafeCreate.
        intent?.extras?.get(EXTRA_TROUBLESHOOTING_STEP) as? TroubleshootingStep
            ?: throw IllegalArgumentException("Missing $EXTRA_TROUBLESHOOTING_STEP key")
    }

    private val troubleshootingCaller by lazy {
        intent?.extras?.get(EXTRA_TROUBLESHOOTING_CALLER) as? TroubleshootingCaller
            ?: throw IllegalArgumentException("Missing $EXTRA_TROUBLESHOOTING_CALLER key")
    }

    private val troubleshootedReader by lazy {
        // Optional extra, null when it is absent or of another type; null makes the view model
        // fall back to reader selection.
        intent?.extras?.get(EXTRA_TROUBLESHOOTED_READER) as? TroubleshootedReader
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members are already set when the base
        // class's creation code runs.
        DaggerHandler.readerComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        binding = SumupActivityReaderTroubleshootingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The observer is attached before initTroubleshooting posts the first command.
        initObserver()
        viewModel.initTroubleshooting(
            troubleshootingStep,
            troubleshootingCaller,
            troubleshootedReader,
        )
    }

    private fun initObserver() {
        viewModel.navigationCommand.observe(
            this,
        ) {
            // The command lambda runs with this activity as its Navigation receiver, and only when
            // contentIfNotHandled returns non-null.
            it.contentIfNotHandled?.invoke(this)
        }
    }

    // region Navigation

    override fun showBtConnectionFailureStep(troubleshootedReader: TroubleshootedReader) {
        showFragment(BtConnectionFailureFragment.newInstance(troubleshootedReader), false)
    }

    override fun showBtResetOptionStep(troubleshootedReader: TroubleshootedReader) {
        showFragment(BtResetOptionFragment.newInstance(troubleshootedReader), false)
    }

    /**
     * This is the only step that needs both the caller and the reader; reader selection takes just
     * the caller.
     */
    override fun showReaderNotFoundStep(
        caller: TroubleshootingCaller,
        troubleshootedReader: TroubleshootedReader,
    ) {
        showFragment(ReaderNotFoundFragment.newInstance(caller, troubleshootedReader), false)
    }

    override fun showReaderSelectionStep(caller: TroubleshootingCaller) {
        showFragment(ReaderSelectionFragment.newInstance(caller), false)
    }

    // endregion

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        const val REQUEST_READER_TROUBLESHOOTING = 1005

        private const val EXTRA_TROUBLESHOOTING_STEP = "troubleshooting_step"
        private const val EXTRA_TROUBLESHOOTING_CALLER = "troubleshooting_caller"
        private const val EXTRA_TROUBLESHOOTED_READER = "troubleshooted_reader"

        /**
         * The keys written here are the ones the lazy properties read back, so step and caller
         * must be set or the activity throws on creation.
         */
        @JvmStatic
        fun getIntent(
            context: Context,
            troubleshootingData: TroubleshootingData,
        ): Intent {
            return Intent(
                context,
                ReaderTroubleshootingActivity::class.java,
            ).also {
                it.putExtra(EXTRA_TROUBLESHOOTING_STEP, troubleshootingData.step)
                it.putExtra(EXTRA_TROUBLESHOOTING_CALLER, troubleshootingData.caller)
                it.putExtra(EXTRA_TROUBLESHOOTED_READER, troubleshootingData.troubleshootedReader)
            }
        }
    }
}

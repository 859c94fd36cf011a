/*
 * Wires the transaction result screens: a factory takes a Context and the outer TxResultComponent,
 * and the component built from them injects a view model factory into the failed and success
 * fragments. Every use case and view model factory is built fresh on each injection from objects
 * the outer component exposes, and nothing is cached between calls. The success screen needs the
 * most: its view model factory gets the result API, a setup printing use case, a print receipt use
 * case and a failure reason mapper.
 */
package com.fenvevo.txresult.di.dagger;

import android.content.Context;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;
import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.txresult.api.TxResultApi;
import com.fenvevo.txresult.api.di.dagger.TxResultComponent;
import com.fenvevo.txresult.failed.TransactionFailedFragment;
import com.fenvevo.txresult.failed.TransactionFailedFragment_MembersInjector;
import com.fenvevo.txresult.failed.TransactionFailedViewModel;
import com.fenvevo.txresult.success.TransactionSuccessFragment;
import com.fenvevo.txresult.success.TransactionSuccessFragment_MembersInjector;
import com.fenvevo.txresult.success.TransactionSuccessViewModel;
import com.fenvevo.txresult.usecase.PrintReceiptUseCase;
import com.fenvevo.txresult.usecase.SetupPrintingUseCase;

import dagger.internal.Preconditions;

public final class DaggerTxResultInternalComponent {

    public static final class Factory implements TxResultInternalComponent.Factory {
        private Factory() {
        }

        @Override
        public TxResultInternalComponent create(Context context, TxResultComponent txResultComponent) {
            // Calling getClass on each argument throws NullPointerException at once if either is
            // null, before any dependency is built.
            context.getClass();
            txResultComponent.getClass();
            return new TxResultInternalComponentImpl(txResultComponent, context);
        }
    }

    private DaggerTxResultInternalComponent() {
    }

    public static TxResultInternalComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Holds the two inputs from the factory; each inject call builds its dependency graph anew
     * from them.
     */
    public static final class TxResultInternalComponentImpl implements TxResultInternalComponent {
        private final Context context;
        private final TxResultComponent txResultComponent;
        private final TxResultInternalComponentImpl txResultInternalComponentImpl;

        @Override
        public void inject(TransactionFailedFragment transactionFailedFragment) {
            injectTransactionFailedFragment(transactionFailedFragment);
        }

        @Override
        public void inject(TransactionSuccessFragment transactionSuccessFragment) {
            injectTransactionSuccessFragment(transactionSuccessFragment);
        }

        private TxResultInternalComponentImpl(TxResultComponent txResultComponent, Context context) {
            this.txResultInternalComponentImpl = this;
            this.txResultComponent = txResultComponent;
            this.context = context;
        }

        private PrintReceiptUseCase printReceiptUseCase() {
            // Every dependency taken from txResultComponent is passed to
            // Preconditions.checkNotNull before it reaches a constructor.
            ReceiptPrintingHelperApi printerApi = this.txResultComponent.printerApi();
            Preconditions.checkNotNull(printerApi);
            PermissionUtils permissionUtils = this.txResultComponent.permissionUtils();
            Preconditions.checkNotNull(permissionUtils);
            EventBusWrapper eventBusWrapper = this.txResultComponent.eventBusWrapper();
            Preconditions.checkNotNull(eventBusWrapper);
            CoroutinesDispatcherProvider dispatcherProvider = this.txResultComponent.coroutinesDispatcherProvider();
            Preconditions.checkNotNull(dispatcherProvider);
            // The Context given to the factory goes straight to the use case; the other four
            // arguments come from the outer component.
            return new PrintReceiptUseCase(this.context, printerApi, permissionUtils, eventBusWrapper, dispatcherProvider);
        }

        /**
         * The printer API and dispatcher are fetched here and again inside printReceiptUseCase, so
         * each of those outer getters runs twice per call.
         */
        private SetupPrintingUseCase setupPrintingUseCase() {
            ReceiptPrintingHelperApi printerApi = this.txResultComponent.printerApi();
            Preconditions.checkNotNull(printerApi);
            PrintReceiptUseCase printReceiptUseCase = printReceiptUseCase();
            CoroutinesDispatcherProvider dispatcherProvider = this.txResultComponent.coroutinesDispatcherProvider();
            Preconditions.checkNotNull(dispatcherProvider);
            return new SetupPrintingUseCase(printerApi, printReceiptUseCase, dispatcherProvider);
        }

        /**
         * Needs only the result API, taken from the outer component and checked for null.
         */
        private TransactionFailedViewModel.TransactionFailedViewModelFactory transactionFailedViewModelFactory() {
            TxResultApi txResultApi = this.txResultComponent.txResultApi();
            Preconditions.checkNotNull(txResultApi);
            return new TransactionFailedViewModel.TransactionFailedViewModelFactory(txResultApi);
        }

        private TransactionSuccessViewModel.TransactionSuccessViewModelFactory transactionSuccessViewModelFactory() {
            TxResultApi txResultApi = this.txResultComponent.txResultApi();
            Preconditions.checkNotNull(txResultApi);
            // SetupPrintingUseCase and the next line each construct their own PrintReceiptUseCase,
            // so the view model factory receives two distinct instances; whether they share
            // printer, permission or event bus objects depends on what the outer component
            // returns.
            SetupPrintingUseCase setupPrintingUseCase = setupPrintingUseCase();
            PrintReceiptUseCase printReceiptUseCase = printReceiptUseCase();
            FailureReasonStringMapper failureReasonStringMapper = this.txResultComponent.failureReasonStringMapper();
            Preconditions.checkNotNull(failureReasonStringMapper);
            return new TransactionSuccessViewModel.TransactionSuccessViewModelFactory(txResultApi, setupPrintingUseCase, printReceiptUseCase, failureReasonStringMapper);
        }

        private TransactionFailedFragment injectTransactionFailedFragment(TransactionFailedFragment transactionFailedFragment) {
            // Hands a newly built view model factory to the fragment through its members injector,
            // so each fragment injected gets its own factory.
            TransactionFailedFragment_MembersInjector.injectViewModelFactory(transactionFailedFragment, transactionFailedViewModelFactory());
            return transactionFailedFragment;
        }

        private TransactionSuccessFragment injectTransactionSuccessFragment(TransactionSuccessFragment transactionSuccessFragment) {
            // Building the success factory runs printReceiptUseCase twice and setupPrintingUseCase
            // once, so a null from any outer getter fails here with NullPointerException before
            // the fragment receives anything.
            TransactionSuccessFragment_MembersInjector.injectViewModelFactory(transactionSuccessFragment, transactionSuccessViewModelFactory());
            return transactionSuccessFragment;
        }
    }
}

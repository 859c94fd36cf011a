package com.fenvevo.txresult.usecase;

import android.content.Context;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;

import u8.a_2;

public final class PrintReceiptUseCase_Factory implements a_2 {
    private final a_2 applicationContextProvider;
    private final a_2 coroutinesDispatcherProvider;
    private final a_2 eventBusWrapperProvider;
    private final a_2 permissionUtilsProvider;
    private final a_2 printerApiProvider;

    /**
     * Argument order must follow newInstance: context, printer api, permissions, event bus,
     * dispatchers. The alphabetical field declarations do not show this order.
     */
    public PrintReceiptUseCase_Factory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        this.applicationContextProvider = provider;
        this.printerApiProvider = provider2;
        this.permissionUtilsProvider = provider3;
        this.eventBusWrapperProvider = provider4;
        this.coroutinesDispatcherProvider = provider5;
    }

    public static PrintReceiptUseCase_Factory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        return new PrintReceiptUseCase_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static PrintReceiptUseCase newInstance(Context context, ReceiptPrintingHelperApi receiptPrintingHelperApi, PermissionUtils permissionUtils, EventBusWrapper eventBusWrapper, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        return new PrintReceiptUseCase(context, receiptPrintingHelperApi, permissionUtils, eventBusWrapper, coroutinesDispatcherProvider);
    }

    @Override
    public PrintReceiptUseCase get() {
        // Each get() builds a new use case from fresh get() calls on all five suppliers.
        return newInstance((Context) this.applicationContextProvider.get(), (ReceiptPrintingHelperApi) this.printerApiProvider.get(), (PermissionUtils) this.permissionUtilsProvider.get(), (EventBusWrapper) this.eventBusWrapperProvider.get(), (CoroutinesDispatcherProvider) this.coroutinesDispatcherProvider.get());
    }
}

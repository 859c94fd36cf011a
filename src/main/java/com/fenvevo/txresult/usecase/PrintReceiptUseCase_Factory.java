/*
 * Builds PrintReceiptUseCase from five providers: application context, receipt printing API,
 * permission utilities, event bus wrapper and coroutine dispatchers. get() resolves each provider,
 * casts the result to its expected type and passes them by position to newInstance, which calls
 * the constructor.
 */
package com.fenvevo.txresult.usecase;

import android.content.Context;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;

import javax.inject.Provider;

public final class PrintReceiptUseCase_Factory implements Provider {
    private final Provider applicationContextProvider;
    private final Provider coroutinesDispatcherProvider;
    private final Provider eventBusWrapperProvider;
    private final Provider permissionUtilsProvider;
    private final Provider printerApiProvider;

    /**
     * Arguments map by position: provider is the context, provider2 the printer API, provider3 the
     * permission utils, provider4 the event bus and provider5 the dispatchers. All are raw
     * Provider, so a call in the wrong order compiles and only fails at the cast in get().
     */
    public PrintReceiptUseCase_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.applicationContextProvider = provider;
        this.printerApiProvider = provider2;
        this.permissionUtilsProvider = provider3;
        this.eventBusWrapperProvider = provider4;
        this.coroutinesDispatcherProvider = provider5;
    }

    public static PrintReceiptUseCase_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new PrintReceiptUseCase_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static PrintReceiptUseCase newInstance(Context context, ReceiptPrintingHelperApi receiptPrintingHelperApi, PermissionUtils permissionUtils, EventBusWrapper eventBusWrapper, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        return new PrintReceiptUseCase(context, receiptPrintingHelperApi, permissionUtils, eventBusWrapper, coroutinesDispatcherProvider);
    }

    @Override
    public PrintReceiptUseCase get() {
        // The providers are queried in constructor order on every call, and no value is kept here
        // between calls.
        return newInstance((Context) this.applicationContextProvider.get(), (ReceiptPrintingHelperApi) this.printerApiProvider.get(), (PermissionUtils) this.permissionUtilsProvider.get(), (EventBusWrapper) this.eventBusWrapperProvider.get(), (CoroutinesDispatcherProvider) this.coroutinesDispatcherProvider.get());
    }
}

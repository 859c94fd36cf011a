/*
 * Assembles a SoloPrinterController from two use cases and a ConfigProvider. get() resolves the
 * three a_2 fields on every call, casts each result and passes them to newInstance(), which calls
 * the controller's constructor, so no controller is shared between calls.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.controllers.usecase.GetIsSoloPrinterConnectedUseCase;
import com.fenvevo.merchant.reader.controllers.usecase.PrintWithSoloPrinterUseCase;

import u8.a_2;

public final class SoloPrinterController_Factory implements a_2 {
    private final a_2 configProvider;
    private final a_2 getIsSoloPrinterConnectedUseCaseProvider;
    private final a_2 printWithSoloPrinterUseCaseProvider;

    /**
     * The slots are the connection-check use case, then the print use case, then config, which
     * differs from the field declaration order. The casts in get() depend on this mapping.
     */
    public SoloPrinterController_Factory(a_2 provider, a_2 provider2, a_2 provider3) {
        this.getIsSoloPrinterConnectedUseCaseProvider = provider;
        this.printWithSoloPrinterUseCaseProvider = provider2;
        this.configProvider = provider3;
    }

    @Override
    public SoloPrinterController get() {
        return newInstance((GetIsSoloPrinterConnectedUseCase) this.getIsSoloPrinterConnectedUseCaseProvider.get(), (PrintWithSoloPrinterUseCase) this.printWithSoloPrinterUseCaseProvider.get(), (ConfigProvider) this.configProvider.get());
    }

    public static SoloPrinterController_Factory create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new SoloPrinterController_Factory(provider, provider2, provider3);
    }

    public static SoloPrinterController newInstance(GetIsSoloPrinterConnectedUseCase getIsSoloPrinterConnectedUseCase, PrintWithSoloPrinterUseCase printWithSoloPrinterUseCase, ConfigProvider configProvider) {
        return new SoloPrinterController(getIsSoloPrinterConnectedUseCase, printWithSoloPrinterUseCase, configProvider);
    }
}

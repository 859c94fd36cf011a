/*
 * Builds BluetoothResetInstructionsViewModel instances for Dagger from three use-case providers.
 * The providers are stored at construction. Each get call pulls one value from every provider and
 * passes the values to newInstance, which calls the view model constructor. Unlike the fragment
 * injector, it passes no WebUtil or ConfigProvider.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import javax.inject.Provider;

public final class BluetoothResetInstructionsViewModel_Factory implements Provider<BluetoothResetInstructionsViewModel> {
    /**
     * Field order here is UI model, then marketing name, then base support URL, which is the
     * argument order expected by create, newInstance and the view model constructor.
     */
    private final Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider;
    private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;
    private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;

    public BluetoothResetInstructionsViewModel_Factory(Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider, Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider, Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
        this.getBluetoothResetInstructionsUiModelUseCaseProvider = getBluetoothResetInstructionsUiModelUseCaseProvider;
        this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
        this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
    }

    public static BluetoothResetInstructionsViewModel_Factory create(
            Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider,
            Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
            Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
        return new BluetoothResetInstructionsViewModel_Factory(
                getBluetoothResetInstructionsUiModelUseCaseProvider, 
                getReaderMarketingNameUseCaseProvider, 
                getBaseSupportUrlByCountryUseCaseProvider);
    }

    /**
     * Bypasses the providers entirely, so callers that already hold concrete use cases can
     * construct the view model directly; the arguments reach the constructor unchanged and in the
     * same order.
     */
    public static BluetoothResetInstructionsViewModel newInstance(GetBluetoothResetInstructionsUiModelUseCase getBluetoothResetInstructionsUiModelUseCase, GetReaderMarketingNameUseCase getReaderMarketingNameUseCase, GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
        return new BluetoothResetInstructionsViewModel(getBluetoothResetInstructionsUiModelUseCase, getReaderMarketingNameUseCase, getBaseSupportUrlByCountryUseCase);
    }

    @Override
    public BluetoothResetInstructionsViewModel get() {
        // Builds a new view model on every call rather than caching one, so keeping a single
        // instance is up to the caller; each call also asks every provider again.
        return newInstance(getBluetoothResetInstructionsUiModelUseCaseProvider.get(), getReaderMarketingNameUseCaseProvider.get(), getBaseSupportUrlByCountryUseCaseProvider.get());
    }
}

/*
 * Supplies BluetoothSetupInstructionsViewModel objects from two use-case providers: get reads each
 * provider once and passes both values through newInstance to the constructor.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;

import javax.inject.Provider;

public final class BluetoothSetupInstructionsViewModel_Factory implements Provider<BluetoothSetupInstructionsViewModel> {
    private final Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider;
    private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;

    public BluetoothSetupInstructionsViewModel_Factory(Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider, Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
        this.getBluetoothSetupInstructionsUiModelUseCaseProvider = getBluetoothSetupInstructionsUiModelUseCaseProvider;
        this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
    }

    /**
     * Equivalent to calling the constructor; it gives wiring code a static factory method that
     * takes arguments in the view model constructor's order.
     */
    public static BluetoothSetupInstructionsViewModel_Factory create(
            Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider,
            Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
        return new BluetoothSetupInstructionsViewModel_Factory(
                getBluetoothSetupInstructionsUiModelUseCaseProvider, 
                getBaseSupportUrlByCountryUseCaseProvider);
    }

    /**
     * A direct construction path with no providers, usable when concrete use cases are already at
     * hand.
     */
    public static BluetoothSetupInstructionsViewModel newInstance(GetBluetoothSetupInstructionsUiModelUseCase getBluetoothSetupInstructionsUiModelUseCase, GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
        return new BluetoothSetupInstructionsViewModel(getBluetoothSetupInstructionsUiModelUseCase, getBaseSupportUrlByCountryUseCase);
    }

    @Override
    public BluetoothSetupInstructionsViewModel get() {
        // Each call yields a distinct view model. The setup-instructions use case is resolved
        // before the support-URL one, matching the constructor's parameter order.
        return newInstance(getBluetoothSetupInstructionsUiModelUseCaseProvider.get(), getBaseSupportUrlByCountryUseCaseProvider.get());
    }
}

/*
 * Sets the four injectable fields of a BluetoothSetupInstructionsFragment via Dagger's
 * MembersInjector. The constructor or create captures the providers, and they are queried only in
 * injectMembers. That method passes one value per provider to a static setter that writes the
 * matching field. It has the same shape as the reset-instructions injector but lacks the
 * marketing-name use case.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BluetoothSetupInstructionsFragment_MembersInjector implements MembersInjector<BluetoothSetupInstructionsFragment> {
    private final Provider<WebUtil> webUtilProvider;
    private final Provider<ConfigProvider> appConfigProvider;
    private final Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider;
    private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;

    /**
     * Keeps the four providers as given and defers resolving them until injectMembers, so a
     * failure inside a provider appears at injection time, not here.
     */
    public BluetoothSetupInstructionsFragment_MembersInjector(Provider<WebUtil> webUtilProvider, Provider<ConfigProvider> appConfigProvider, Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider, Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
        this.webUtilProvider = webUtilProvider;
        this.appConfigProvider = appConfigProvider;
        this.getBluetoothSetupInstructionsUiModelUseCaseProvider = getBluetoothSetupInstructionsUiModelUseCaseProvider;
        this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
    }

    public static MembersInjector<BluetoothSetupInstructionsFragment> create(
            Provider<WebUtil> webUtilProvider, Provider<ConfigProvider> appConfigProvider,
            Provider<GetBluetoothSetupInstructionsUiModelUseCase> getBluetoothSetupInstructionsUiModelUseCaseProvider,
            Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider){
        return new BluetoothSetupInstructionsFragment_MembersInjector(
                webUtilProvider, 
                appConfigProvider, 
                getBluetoothSetupInstructionsUiModelUseCaseProvider, 
                getBaseSupportUrlByCountryUseCaseProvider);
    }

    /**
     * The get calls follow the field declaration order. A throw from a later provider leaves the
     * earlier fields already assigned, and null results are stored without checks.
     */
    @Override
    public void injectMembers(BluetoothSetupInstructionsFragment instance) {
        injectWebUtil(instance, webUtilProvider.get());
        injectAppConfigProvider(instance, appConfigProvider.get());
        injectGetBluetoothSetupInstructionsUiModelUseCase(instance, getBluetoothSetupInstructionsUiModelUseCaseProvider.get());
        injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCaseProvider.get());
    }

    /**
     * The static setters write fields directly, so the fragment fields must stay visible within
     * this package; making one private would break compilation here.
     */
    public static void injectAppConfigProvider(BluetoothSetupInstructionsFragment instance, ConfigProvider appConfigProvider) {
        instance.appConfigProvider = appConfigProvider;
    }

    public static void injectGetBaseSupportUrlByCountryUseCase(BluetoothSetupInstructionsFragment instance, GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
        instance.getBaseSupportUrlByCountryUseCase = getBaseSupportUrlByCountryUseCase;
    }

    /**
     * The setup UI model use case and the support-URL use case are injected here, and
     * BluetoothSetupInstructionsViewModel_Factory also passes both to the view model.
     */
    public static void injectGetBluetoothSetupInstructionsUiModelUseCase(BluetoothSetupInstructionsFragment instance, GetBluetoothSetupInstructionsUiModelUseCase getBluetoothSetupInstructionsUiModelUseCase) {
        instance.getBluetoothSetupInstructionsUiModelUseCase = getBluetoothSetupInstructionsUiModelUseCase;
    }

    public static void injectWebUtil(BluetoothSetupInstructionsFragment instance, WebUtil webUtil) {
        instance.webUtil = webUtil;
    }
}

/*
 * Wires a BluetoothResetInstructionsFragment's five dependencies into its fields under Dagger's
 * MembersInjector contract. The five Provider fields are captured once, by the constructor or
 * create, and nothing is resolved until injectMembers runs. That method then calls get on each
 * provider and hands every value to a matching static inject method that assigns one fragment
 * field. The static setters are public, so other injection code can set a single field without
 * building this object. Each setter assigns the field directly, which needs those fields to be
 * reachable from this package.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BluetoothResetInstructionsFragment_MembersInjector implements MembersInjector<BluetoothResetInstructionsFragment> {
    /**
     * Each provider is held, not queried, so the provider passed in decides whether injectMembers
     * receives a fresh object or a shared one on each call.
     */
    private final Provider<WebUtil> webUtilProvider;
    private final Provider<ConfigProvider> appConfigProvider;
    private final Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider;
    private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;
    private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

    /**
     * Only stores references, with no provider invoked and no null check, so a null provider shows
     * up later as a NullPointerException inside injectMembers.
     */
    public BluetoothResetInstructionsFragment_MembersInjector(Provider<WebUtil> webUtilProvider, Provider<ConfigProvider> appConfigProvider, Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider, Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider, Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider) {
        this.webUtilProvider = webUtilProvider;
        this.appConfigProvider = appConfigProvider;
        this.getBluetoothResetInstructionsUiModelUseCaseProvider = getBluetoothResetInstructionsUiModelUseCaseProvider;
        this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
        this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
    }

    /**
     * Forwards its arguments in the same order to the constructor; all five provider types differ,
     * so the compiler rejects a swapped pair.
     */
    public static MembersInjector<BluetoothResetInstructionsFragment> create(
            Provider<WebUtil> webUtilProvider, Provider<ConfigProvider> appConfigProvider,
            Provider<GetBluetoothResetInstructionsUiModelUseCase> getBluetoothResetInstructionsUiModelUseCaseProvider,
            Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider,
            Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider){
        return new BluetoothResetInstructionsFragment_MembersInjector(
                webUtilProvider, 
                appConfigProvider, 
                getBluetoothResetInstructionsUiModelUseCaseProvider, 
                getBaseSupportUrlByCountryUseCaseProvider, 
                getReaderMarketingNameUseCaseProvider);
    }

    @Override
    public void injectMembers(BluetoothResetInstructionsFragment instance) {
        // Fields are filled in declaration order. If any get call throws, the fields set before it
        // keep their new values and the rest stay as they were, so a failed injection can leave
        // the fragment half wired. A provider that returns null is stored as null.
        injectWebUtil(instance, webUtilProvider.get());
        injectAppConfigProvider(instance, appConfigProvider.get());
        injectGetBluetoothResetInstructionsUiModelUseCase(instance, getBluetoothResetInstructionsUiModelUseCaseProvider.get());
        injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCaseProvider.get());
        injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCaseProvider.get());
    }

    /**
     * Plain assignment with no validation; calling it again replaces the earlier value.
     */
    public static void injectAppConfigProvider(BluetoothResetInstructionsFragment instance, ConfigProvider appConfigProvider) {
        instance.appConfigProvider = appConfigProvider;
    }

    public static void injectGetBaseSupportUrlByCountryUseCase(BluetoothResetInstructionsFragment instance, GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
        instance.getBaseSupportUrlByCountryUseCase = getBaseSupportUrlByCountryUseCase;
    }

    public static void injectGetBluetoothResetInstructionsUiModelUseCase(BluetoothResetInstructionsFragment instance, GetBluetoothResetInstructionsUiModelUseCase getBluetoothResetInstructionsUiModelUseCase) {
        instance.getBluetoothResetInstructionsUiModelUseCase = getBluetoothResetInstructionsUiModelUseCase;
    }

    public static void injectGetReaderMarketingNameUseCase(BluetoothResetInstructionsFragment instance, GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
        instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
    }

    public static void injectWebUtil(BluetoothResetInstructionsFragment instance, WebUtil webUtil) {
        instance.webUtil = webUtil;
    }
}

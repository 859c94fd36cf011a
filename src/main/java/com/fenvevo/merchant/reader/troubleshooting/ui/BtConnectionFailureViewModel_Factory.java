/*
 * Creates BtConnectionFailureViewModel objects from four providers; it is the only view model
 * factory here that also takes ConfigProvider. Each get call resolves all four providers and
 * routes the values through newInstance into the view model constructor.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import javax.inject.Provider;

public final class BtConnectionFailureViewModel_Factory implements Provider<BtConnectionFailureViewModel> {
    /**
     * The order here is config, then marketing name, then device type, then support URL, which
     * differs from the fragment injector's order. The four types all differ, so the compiler
     * catches a swapped argument.
     */
    private final Provider<ConfigProvider> configProvider;
    private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;
    private final Provider<GetMobileDeviceTypeUseCase> getMobileDeviceTypeUseCaseProvider;
    private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;

    public BtConnectionFailureViewModel_Factory(Provider<ConfigProvider> configProvider, Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider, Provider<GetMobileDeviceTypeUseCase> getMobileDeviceTypeUseCaseProvider, Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
        this.configProvider = configProvider;
        this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
        this.getMobileDeviceTypeUseCaseProvider = getMobileDeviceTypeUseCaseProvider;
        this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
    }

    public static BtConnectionFailureViewModel_Factory create(
            Provider<ConfigProvider> configProvider,
            Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
            Provider<GetMobileDeviceTypeUseCase> getMobileDeviceTypeUseCaseProvider,
            Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider) {
        return new BtConnectionFailureViewModel_Factory(
                configProvider, 
                getReaderMarketingNameUseCaseProvider, 
                getMobileDeviceTypeUseCaseProvider, 
                getBaseSupportUrlByCountryUseCaseProvider);
    }

    /**
     * A direct constructor call whose parameters pass through unchanged, so a null argument
     * reaches the view model as null.
     */
    public static BtConnectionFailureViewModel newInstance(ConfigProvider configProvider, GetReaderMarketingNameUseCase getReaderMarketingNameUseCase, GetMobileDeviceTypeUseCase getMobileDeviceTypeUseCase, GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
        return new BtConnectionFailureViewModel(configProvider, getReaderMarketingNameUseCase, getMobileDeviceTypeUseCase, getBaseSupportUrlByCountryUseCase);
    }

    @Override
    public BtConnectionFailureViewModel get() {
        // Builds a fresh view model on every call, asking the providers in constructor order with
        // config first.
        return newInstance(configProvider.get(), getReaderMarketingNameUseCaseProvider.get(), getMobileDeviceTypeUseCaseProvider.get(), getBaseSupportUrlByCountryUseCaseProvider.get());
    }
}

/*
 * Injects six dependencies into a BtConnectionFailureFragment under Dagger's MembersInjector
 * contract. The constructor or create stores one provider per dependency, injectMembers asks each
 * for a value, and a public static setter per field assigns it to the fragment. It carries the
 * most dependencies of the injectors here, adding a mobile-device-type use case to the support-URL
 * and marketing-name ones. Its config field is named configProvider rather than appConfigProvider,
 * so its setter name differs from those in the instruction-screen injectors.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtConnectionFailureUiModelUseCase;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BtConnectionFailureFragment_MembersInjector implements MembersInjector<BtConnectionFailureFragment> {
    private final Provider<WebUtil> webUtilProvider;
    /**
     * This holds a Provider of ConfigProvider; get returns the ConfigProvider itself, which lands
     * in the fragment's configProvider field.
     */
    private final Provider<ConfigProvider> configProvider;
    private final Provider<GetBtConnectionFailureUiModelUseCase> getBtConnectionFailureUiModelUseCaseProvider;
    private final Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider;
    private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;
    private final Provider<GetMobileDeviceTypeUseCase> getMobileDeviceTypeUseCaseProvider;

    /**
     * Stores the six providers without calling them. BtConnectionFailureViewModel_Factory takes
     * the same provider types, except WebUtil and the UI model use case, which only the fragment
     * receives.
     */
    public BtConnectionFailureFragment_MembersInjector(Provider<WebUtil> webUtilProvider, Provider<ConfigProvider> configProvider, Provider<GetBtConnectionFailureUiModelUseCase> getBtConnectionFailureUiModelUseCaseProvider, Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider, Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider, Provider<GetMobileDeviceTypeUseCase> getMobileDeviceTypeUseCaseProvider) {
        this.webUtilProvider = webUtilProvider;
        this.configProvider = configProvider;
        this.getBtConnectionFailureUiModelUseCaseProvider = getBtConnectionFailureUiModelUseCaseProvider;
        this.getBaseSupportUrlByCountryUseCaseProvider = getBaseSupportUrlByCountryUseCaseProvider;
        this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
        this.getMobileDeviceTypeUseCaseProvider = getMobileDeviceTypeUseCaseProvider;
    }

    public static MembersInjector<BtConnectionFailureFragment> create(
            Provider<WebUtil> webUtilProvider, Provider<ConfigProvider> configProvider,
            Provider<GetBtConnectionFailureUiModelUseCase> getBtConnectionFailureUiModelUseCaseProvider,
            Provider<GetBaseSupportUrlByCountryUseCase> getBaseSupportUrlByCountryUseCaseProvider,
            Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
            Provider<GetMobileDeviceTypeUseCase> getMobileDeviceTypeUseCaseProvider){
        return new BtConnectionFailureFragment_MembersInjector(
                webUtilProvider, 
                configProvider, 
                getBtConnectionFailureUiModelUseCaseProvider, 
                getBaseSupportUrlByCountryUseCaseProvider, 
                getReaderMarketingNameUseCaseProvider, 
                getMobileDeviceTypeUseCaseProvider);
    }

    /**
     * Six get calls run in declaration order. An exception from any one stops the rest, leaving
     * the earlier fields set and the later ones untouched, and a null result is stored as is.
     */
    @Override
    public void injectMembers(BtConnectionFailureFragment instance) {
        injectWebUtil(instance, webUtilProvider.get());
        injectConfigProvider(instance, configProvider.get());
        injectGetBtConnectionFailureUiModelUseCase(instance, getBtConnectionFailureUiModelUseCaseProvider.get());
        injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCaseProvider.get());
        injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCaseProvider.get());
        injectGetMobileDeviceTypeUseCase(instance, getMobileDeviceTypeUseCaseProvider.get());
    }

    /**
     * Static, so a subclass injector or a test can set this field alone; it overwrites any earlier
     * value without checks.
     */
    public static void injectConfigProvider(BtConnectionFailureFragment instance, ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }

    public static void injectGetBaseSupportUrlByCountryUseCase(BtConnectionFailureFragment instance, GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase) {
        instance.getBaseSupportUrlByCountryUseCase = getBaseSupportUrlByCountryUseCase;
    }

    public static void injectGetBtConnectionFailureUiModelUseCase(BtConnectionFailureFragment instance, GetBtConnectionFailureUiModelUseCase getBtConnectionFailureUiModelUseCase) {
        instance.getBtConnectionFailureUiModelUseCase = getBtConnectionFailureUiModelUseCase;
    }

    /**
     * Among the injectors here, only this fragment receives the mobile-device-type use case, and
     * its view model factory passes the same type to the view model.
     */
    public static void injectGetMobileDeviceTypeUseCase(BtConnectionFailureFragment instance, GetMobileDeviceTypeUseCase getMobileDeviceTypeUseCase) {
        instance.getMobileDeviceTypeUseCase = getMobileDeviceTypeUseCase;
    }

    public static void injectGetReaderMarketingNameUseCase(BtConnectionFailureFragment instance, GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
        instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
    }

    /**
     * Assigns WebUtil directly; BtConnectionFailureViewModel_Factory does not pass WebUtil, so the
     * fragment is where this dependency lives.
     */
    public static void injectWebUtil(BtConnectionFailureFragment instance, WebUtil webUtil) {
        instance.webUtil = webUtil;
    }
}

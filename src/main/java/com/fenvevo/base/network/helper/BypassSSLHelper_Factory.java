/*
 * Creates a BypassSSLHelper from a ConfigProvider and a FeatureUtils, both fetched from providers
 * on each get(). Every call therefore constructs a new helper around whatever those providers
 * currently return.
 */
package com.fenvevo.base.network.helper;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;

import javax.inject.Provider;

public final class BypassSSLHelper_Factory implements Provider {
    private final Provider configProvider;
    private final Provider featureUtilsProvider;

    /**
     * Order is fixed: the config provider comes first and the feature-utils provider second,
     * matching the casts in get().
     */
    public BypassSSLHelper_Factory(Provider provider, Provider provider2) {
        this.configProvider = provider;
        this.featureUtilsProvider = provider2;
    }

    @Override
    public BypassSSLHelper get() {
        return newInstance((ConfigProvider) this.configProvider.get(), (FeatureUtils) this.featureUtilsProvider.get());
    }

    public static BypassSSLHelper_Factory create(Provider provider, Provider provider2) {
        return new BypassSSLHelper_Factory(provider, provider2);
    }

    public static BypassSSLHelper newInstance(ConfigProvider configProvider, FeatureUtils featureUtils) {
        return new BypassSSLHelper(configProvider, featureUtils);
    }
}

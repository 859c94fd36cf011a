/*
 * Holds the catalogue of known feature flags and resolves each flag's default state. A flag is a
 * name plus an optional default config whose boolean is fixed when this provider is built, several
 * of them from build properties of the injected config provider. The preference manager walks
 * featureFlags to know which stored overrides to remove, while isFeatureEnabledByDefault looks a
 * name up across both lists to get its default. Flag names act as keys on both sides, so they tie
 * the stored overrides to these entries.
 */
package com.fenvevo.base.common.featureflag

import com.fenvevo.base.common.config.ConfigProvider
import javax.inject.Inject

/**
 * The config provider is not kept as a property; it is read only while the lists are initialised,
 * so isTestingBuild, isDev0 and isSdk are captured once per instance.
 */
class FeatureFlagProvider @Inject constructor(configProvider: ConfigProvider) {

    /**
     * featureName is the lookup key here and the SharedPreferences key in the preference manager,
     * so renaming a flag makes its old stored override unreachable and no longer removed by a
     * reset. A null defaultConfig means the flag defaults to off.
     */
    data class FeatureFlag(
        val featureName: String,
        val defaultConfig: DefaultConfig? = null,
    )

    /**
     * A single boolean default; DefaultConfig(false) and a missing config both resolve to false,
     * so the explicit false only documents intent.
     */
    data class DefaultConfig(
        val enablingCondition: Boolean,
    )

    /**
     * Declaration order does not affect results, but names must stay unique because lookup takes
     * the first match. Defaults tied to isTestingBuild are on only in testing builds, one flag
     * follows isDev0, and "Solo over USB" is on when either isTestingBuild or isSdk is true.
     */
    val featureFlags: List<FeatureFlag> = listOf(
        FeatureFlag(
            featureName = "Replace URL Directive",
            defaultConfig = DefaultConfig(false)
        ),
        FeatureFlag(
            featureName = "Bypass SSL Check",
        ),
        FeatureFlag(
            featureName = "SumUp Bank",
            defaultConfig = DefaultConfig(true),
        ),
        FeatureFlag(
            featureName = "Test push notifications",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild),
        ),
        FeatureFlag(
            featureName = "Unified Mode",
        ),
        FeatureFlag(
            featureName = "Item Catalog Null Taxes",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Inbox Messages",
        ),
        FeatureFlag(
            featureName = "Units of measure",
        ),
        FeatureFlag(
            featureName = "Force transactions history",
        ),
        FeatureFlag(
            featureName = "Force sales receipts",
        ),
        FeatureFlag(
            featureName = "Skip writing sales",
        ),
        FeatureFlag(
            featureName = "Use Sales Gateway Checkout API",
        ),
        FeatureFlag(
            featureName = "Support Callback On",
        ),
        FeatureFlag(
            featureName = "Chatbot AXP connection",
        ),
        FeatureFlag(
            featureName = "Support MIAW Chat On",
        ),
        FeatureFlag(
            featureName = "Support Chat Prod Testing On",
        ),
        FeatureFlag(
            featureName = "Support Smart Chat On",
        ),
        FeatureFlag(
            featureName = "Dashboard Cookie Authentication",
        ),
        FeatureFlag(
            featureName = "Enable Leak Canary",
            defaultConfig = DefaultConfig(configProvider.isDev0)
        ),
        FeatureFlag(
            featureName = "Cart-level Discount",
        ),
        FeatureFlag(
            featureName = "Item-level Discount",
        ),
        FeatureFlag(
            featureName = "Earning Report",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Mobile Top-Up V2",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Public Business Profile Links",
            defaultConfig = DefaultConfig(true)
        ),
        FeatureFlag(
            featureName = "Public Business Profile Deals",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Solo over USB",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild || configProvider.isSdk),
        ),
        FeatureFlag(
            featureName = "Solo Plug and Play",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Australia Surcharging",
            defaultConfig = DefaultConfig(false)
        ),
        FeatureFlag(
            featureName = "Core Catalog Kmp",
            defaultConfig = DefaultConfig(false)
        ),
        FeatureFlag(
            featureName = "Core Catalog Kmp Logging",
            defaultConfig = DefaultConfig(false)
        ),
        FeatureFlag(
            featureName = "Home Screen V2",
            defaultConfig = DefaultConfig(false)
        ),
        FeatureFlag(
            featureName = "HomeScreen Sales Widget",
            defaultConfig = DefaultConfig(false)
        ),
        FeatureFlag(
            featureName = "Itemised Refunds",
            defaultConfig = DefaultConfig(false)
        ),
        FeatureFlag(
            featureName = "Experimental Image Loading on Item Catalog (using Glide)",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Payouts Home Tab",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Use OMS",
            defaultConfig = DefaultConfig(false)
        ),
        FeatureFlag(
            featureName = "Payouts Overview",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Insights",
            defaultConfig = DefaultConfig(false)
        ),
        FeatureFlag(
            featureName = "Live Cart on SOLO",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Use Multi Open Orders",
            defaultConfig = DefaultConfig(false),
        ),
        FeatureFlag(
            featureName = "MFA In-App PIN",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild),
        ),
        FeatureFlag(
            featureName = "Login and Security settings",
            defaultConfig = DefaultConfig(false),
        ),
        FeatureFlag(
            featureName = "Promotion Test Mode",
            defaultConfig = DefaultConfig(false)
        ),
        FeatureFlag(
            featureName = "New TxResult Screens",
            defaultConfig = DefaultConfig(false),
        ),
        FeatureFlag(
            featureName = "feature sub balance flow",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild),
        ),
        FeatureFlag(
            featureName = "Enable Cash Management",
            defaultConfig = null
        ),
        FeatureFlag(
            featureName = "OMS Shopping CART",
            defaultConfig = DefaultConfig(false)
        ),
        FeatureFlag(
            featureName = "Low Inventory Alert",
            defaultConfig = DefaultConfig(configProvider.isTestingBuild)
        ),
        FeatureFlag(
            featureName = "Enable Bank Suba",
            defaultConfig = DefaultConfig(false)
        ),
        FeatureFlag(
            featureName = "Payouts Home Screen Widget",
            defaultConfig = DefaultConfig(false)
        )
    )

    /**
     * Kept apart from featureFlags: none has a default config, so each defaults to false, and
     * resetToDefaultFeatureFlags leaves their stored overrides in place.
     */
    val registerFeatureFlags = listOf(
        FeatureFlag(featureName = "Home Screen"),
        FeatureFlag(featureName = "Enable Fiscal Printer Usage"),
        FeatureFlag(featureName = "Enable bypassing Fiscal Printer disconnected blockers")
    )

    /**
     * Built once at construction with featureFlags first, so a name present in both lists resolves
     * to the featureFlags entry.
     */
    private val allFeatureFlags = featureFlags + registerFeatureFlags

    /**
     * Exact, case-sensitive linear search; a null or unknown name, or a flag without
     * defaultConfig, returns false. Examples: "Public Business Profile Links" gives true,
     * "Insights" gives false, "Unified Mode" gives false because its config is null, and "Earning
     * Report" gives whatever isTestingBuild was when this provider was built.
     */
    fun isFeatureEnabledByDefault(featureName: String?): Boolean {
        return allFeatureFlags
            .find { it.featureName == featureName }?.defaultConfig?.enablingCondition ?: false
    }
}

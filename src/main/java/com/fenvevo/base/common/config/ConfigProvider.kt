/*
 * Declares app configuration values and derives flavor checks from applicationId by
 * case-insensitive substring match; every is* flavor property recomputes the flavor on each read,
 * so it follows the current applicationId.
 */
package com.fenvevo.base.common.config

public interface ConfigProvider {
    public val applicationId: String
    public val isInternalBuild: Boolean
    public val isSdk: Boolean
    public val areEnvironmentChangesAllowed: Boolean
    public val defaultEnvironment: String
    public val areAppCenterUpdatesEnabled: Boolean
    public var isAppInBackground: Boolean

    private fun applicationIdContains(other: String): Boolean {
        return applicationId.contains(other, true)
    }

    // The flavor is derived from the application id
    private fun getBuildFlavor(): BuildFlavor = when {
        // Branch order matters: an id containing both "dev0" and "kiwi" resolves to Dev0, since
        // the first match wins.
        applicationIdContains("dev0") -> BuildFlavor.Dev0
        applicationIdContains("kiwi") -> BuildFlavor.Kiwi
        applicationIdContains("dodo") -> BuildFlavor.Dodo
        else -> BuildFlavor.Unknown
    }

    public val isKiwi: Boolean
        get() = getBuildFlavor() == BuildFlavor.Kiwi

    public val isDev0: Boolean
        get() = getBuildFlavor() == BuildFlavor.Dev0

    public val isDodo: Boolean
        get() = getBuildFlavor() == BuildFlavor.Dodo

    public val isDebugBuild: Boolean
        get() = isDev0 || isDodo

    public val isTestingBuild: Boolean
        get() = isDebugBuild || isKiwi

    /**
     * Independent of flavor: true for any id containing "register", ignoring case.
     */
    public val isRegisterApp: Boolean
        get() = applicationIdContains("register")
}

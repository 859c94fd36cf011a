/*
 * Holds the build flags passed in at construction; AppConfigProvider copies them into its
 * ConfigProvider values.
 */
package com.fenvevo.base.common.config

public class BuildConfiguration(
    public val applicationId: String,
    public val isInternalBuild: Boolean,
    public val areEnvironmentChangesAllowed: Boolean,
    public val defaultEnvironment: String,
    public val isSdk: Boolean,
    public val areAppCenterUpdatesEnabled: Boolean
)

/*
 * Implements ConfigProvider by copying each build value from BuildConfiguration once, at
 * construction, so later reads never go back to it; only isAppInBackground is mutable, starting
 * false and left for callers to update.
 */
package com.fenvevo.base.common.config

import javax.inject.Inject

public class AppConfigProvider @Inject constructor(
    buildConfiguration: BuildConfiguration
) : ConfigProvider {

    override val applicationId: String = buildConfiguration.applicationId
    override val isInternalBuild: Boolean = buildConfiguration.isInternalBuild
    override val isSdk: Boolean = buildConfiguration.isSdk
    override val areEnvironmentChangesAllowed: Boolean = buildConfiguration.areEnvironmentChangesAllowed
    override val defaultEnvironment: String = buildConfiguration.defaultEnvironment
    override val areAppCenterUpdatesEnabled: Boolean = buildConfiguration.areAppCenterUpdatesEnabled
    override var isAppInBackground: Boolean = false
}

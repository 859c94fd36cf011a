/*
 * Declares no members of its own and only extends BaseRemoteConfig, so implementing it means
 * implementing BaseRemoteConfig.
 */
package app.analytics;

import com.fenvevo.analyticskit.BaseRemoteConfig;

public interface AppRemoteConfig extends BaseRemoteConfig {
}

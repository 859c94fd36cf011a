// Stand-in for the card-payment SDK's analytics-kit RemoteConfig (remote feature flags), which is
// not part of this source tree. Only the members the tree calls.
package com.fenvevo.analyticskit;

/**
 * Remote configuration values by identifier. Implementations answer from the values they hold.
 */
public interface RemoteConfig {
    boolean boolForIdentifier(String identifier);

    String stringForIdentifier(String identifier);

    long lastSuccessfulFetchTimeMillis();
}

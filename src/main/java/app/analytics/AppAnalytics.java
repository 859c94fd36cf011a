/*
 * Declares no members of its own and only extends Analytics, so implementing it means implementing
 * Analytics.
 */
package app.analytics;

import com.fenvevo.analyticskit.Analytics;

public interface AppAnalytics extends Analytics {
}

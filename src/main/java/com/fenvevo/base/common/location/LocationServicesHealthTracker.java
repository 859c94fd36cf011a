/*
 * Watches how often location-service availability is checked and sends an analytics event when the
 * checks come too fast. The first call to reportCheckingLocationServices opens a 30-second window
 * by posting a tagged delayed message on a main-thread Handler. Later calls made while that
 * message is still pending raise a counter. When the window closes, the callback compares the
 * counter with the threshold and may report. The counter is shared between callers and the
 * callback, which runs on the main thread.
 */
package com.fenvevo.base.common.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util2.ByteUtils;

import com.fenvevo.analyticskit.Analytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationServicesHealthTracker {

    // A malfunction is reported when the availability check is invoked at least
    // AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD times within AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS.
    private static final int AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS = 30 * 1000;
    /**
     * The counter leaves out the call that opened the window. For example, call 1 sets it to 0 and
     * calls 2 to 31 raise it to 30, so 31 calls within one window are needed before a report is
     * sent.
     */
    private static final int AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD = 30;
    /**
     * Tag on the delayed message, used only so hasMessages can tell whether a window is still
     * open.
     */
    private static final int AVAILABILITY_CHECK_MESSAGE = 42;
    private static final String EVENT_APP_MONITORING = "app_monitoring";
    private static final String PARAM_LOCATION_SERVICES_MALFUNCTION = "location_services_malfunction";
    /**
     * Bound to the main looper, so the window callback always runs on the main thread.
     */
    private final Handler mAvailabilityCheckingInvocationsHandler = new Handler(Looper.getMainLooper());
    private int mAvailabilityInvocationsCounter = 0;
    private final Runnable mAvailabilityCheckCounterCallback =
            new Runnable() {
                @Override
                public void run() {
                    // The counter is not reset here. The next call after the window closes resets
                    // it when it opens a new window.
                    if (mAvailabilityInvocationsCounter >= AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD) {
                        ByteUtils.logInfo("Availability check malfunction threshold reached (actual invocations: "
                                + mAvailabilityInvocationsCounter + ")."
                                + " Reporting failure");
                        reportAvailabilityMalfunction();
                    }
                }
            };
    private final Analytics mAnalyticsTracker;

    @Inject
    public LocationServicesHealthTracker(Analytics analytics) {
        mAnalyticsTracker = analytics;
    }

    private void reportAvailabilityMalfunction() {
        trackLocationServicesMalfunction("Availability check malfunction threshold reached");
    }

    /**
     * Sends one app_monitoring event whose bundle holds the reason under a single string key.
     */
    private void trackLocationServicesMalfunction(String reason) {
        Bundle extra = new Bundle();
        extra.putString(PARAM_LOCATION_SERVICES_MALFUNCTION, reason);
        mAnalyticsTracker.trackEvent(EVENT_APP_MONITORING, extra);
    }

    public void reportCheckingLocationServices() {
        // The tagged message stays queued until the window ends. After the callback has run,
        // hasMessages returns false and the next call starts a fresh window.
        if (mAvailabilityCheckingInvocationsHandler.hasMessages(AVAILABILITY_CHECK_MESSAGE)) {
            mAvailabilityInvocationsCounter++;
        } else {
            mAvailabilityInvocationsCounter = 0;
            // A message built with a callback makes the Handler run the Runnable instead of
            // handleMessage. Setting what is what lets hasMessages find it.
            Message message = Message.obtain(mAvailabilityCheckingInvocationsHandler, mAvailabilityCheckCounterCallback);
            message.what = AVAILABILITY_CHECK_MESSAGE;
            mAvailabilityCheckingInvocationsHandler.sendMessageDelayed(message, AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS);
        }
    }
}

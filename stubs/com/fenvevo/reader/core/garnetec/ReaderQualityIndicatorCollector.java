// Stand-in for the card-payment SDK's ReaderQualityIndicatorCollector, which is not part of this
// source tree. Only the members the tree calls.
package com.fenvevo.reader.core.garnetec;

import org.greenrobot.eventbus.EventBus;

import app.garnetec.FormField;
import app.garnetec.ReaderQualityReport;

/** Collects link-quality counters per exchange; ReaderSession posts the reports on the bus. */
public class ReaderQualityIndicatorCollector {
    public final EventBus eventBus;
    /** Counters of the exchange in progress, null between exchanges. */
    public FormField activeIndicator;

    public ReaderQualityIndicatorCollector(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * Ends the exchange in progress: records the response length (0 when there is none) and the
     * duration, and returns its report; null when no exchange is in progress.
     */
    public ReaderQualityReport buildReport(byte[] response) {
        FormField indicator = activeIndicator;
        if (indicator == null) {
            return null;
        }
        indicator.rspLength = response == null ? 0 : response.length;
        indicator.durationMs = System.currentTimeMillis() - indicator.timestamp;
        activeIndicator = null;
        return new ReaderQualityReport(indicator);
    }
}

/*
 * Provides overloads that build an optional Bundle from a name and parameters, then forward both
 * to the tracker's trackEvent(eventName, params) call.
 */
@file:JvmName("AnalyticsKt")

package com.fenvevo.base.analytics.util

import android.os.Bundle
import com.fenvevo.analyticskit.AnalyticsEventTracker

private const val PARAM_ITEM = "item"
private const val PARAM_SOURCE = "source"

fun AnalyticsEventTracker.trackEvent(eventName: String) {
    // Passing null instead of an empty Bundle sends the event with no parameters.
    trackEvent(
        eventName = eventName,
        params = null,
    )
}

fun AnalyticsEventTracker.trackEvent(event: AnalyticsEvent) {
    trackEvent(
        eventName = event.name,
        params = event.params,
    )
}

/**
 * Always sends exactly two string entries, source and item, under fixed keys.
 */
fun AnalyticsEventTracker.trackEvent(
    eventName: String,
    source: String,
    item: String,
) {
    val bundle = Bundle().apply {
        param(PARAM_SOURCE, source)
        param(PARAM_ITEM, item)
    }

    trackEvent(
        eventName = eventName,
        params = bundle,
    )
}

fun AnalyticsEventTracker.trackEvent(
    eventName: String,
    fillParams: Bundle.() -> Unit,
) {
    // The caller's lambda runs with the new Bundle as receiver. For example, trackEvent("x") {
    // param("n", 1) } sends one int entry.
    val bundle = Bundle().apply { fillParams() }

    trackEvent(
        eventName = eventName,
        params = bundle,
    )
}

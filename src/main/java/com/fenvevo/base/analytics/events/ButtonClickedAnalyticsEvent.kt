/*
 * Builds an analytics event named "button_clicked". Its Bundle carries the given description under
 * "button_description", filled once by the init block during construction.
 */
package com.fenvevo.base.analytics.events

import android.os.Bundle

import com.fenvevo.base.analytics.util.AnalyticsEvent

class ButtonClickedAnalyticsEvent(description: String) : AnalyticsEvent {
    override val name: String = EVENT_BUTTON_CLICKED
    override val params: Bundle = Bundle()

    init {
        params.putString(PARAM_BUTTON_DESCRIPTION, description)
    }

    private companion object {
        const val EVENT_BUTTON_CLICKED = "button_clicked"
        const val PARAM_BUTTON_DESCRIPTION = "button_description"
    }
}

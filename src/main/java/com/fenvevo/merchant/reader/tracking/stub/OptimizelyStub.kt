/*
 * Implements PaymentRows with no behaviour: flag lookups return false, typed lookups return null,
 * and setters, fetch, flush and trackEvent do nothing. It is injectable, so wherever it is bound
 * no configuration is loaded and no events are sent.
 */
package com.fenvevo.merchant.reader.tracking.stub

import android.os.Bundle
import analytics.PaymentRows
import kotlin.jvm.functions.Function0
import javax.inject.Inject

class OptimizelyStub @Inject constructor() : PaymentRows {

    override fun boolForIdentifier(p0: String): Boolean = false
    override fun cachedBoolForIdentifier(p0: String): Boolean = false

    override fun cachedDoubleForIdentifier(p0: String): Double? = null

    override fun cachedLongForIdentifier(p0: String): Long? = null

    override fun cachedStringForIdentifier(p0: String): String? = null

    override fun clearCache() {}

    /**
     * Members without override, such as this one and getUserId, are not declared by PaymentRows
     * and are reachable only through this class type.
     */
    fun clearUserAttributes() {}

    override fun doubleForIdentifier(p0: String): Double? = null

    override fun fetch(p0: Long) {}

    override fun flush() {}

    fun getUserId(): String? = null

    /**
     * setEnabled ignores its argument, so the instance always reports disabled.
     */
    override fun isEnabled(): Boolean = false

    fun isInitialized(): Boolean = false

    override fun longForIdentifier(p0: String): Long? = null

    override fun setCurrentScreen(p0: String) {}

    override fun setCurrentScreen(p0: String, p1: Bundle?) {}

    override fun setEnabled(p0: Boolean) {}

    override fun setSuperProperties(p0: Bundle) {}

    fun setUserAttribute(key: String, value: Any?) {}

    fun setUserAttributes(userAttributes: Map<String, Any>) {}

    override fun setUserID(p0: String?) {}

    override fun setUserProperties(p0: Bundle) {}

    override fun setUserProperty(p0: String, p1: String?) {}

    override fun stringForIdentifier(p0: String): String? = null

    /**
     * The handler is never invoked, so subscribers receive no config updates.
     */
    fun subscribeToConfigUpdates(key: String, handler: Function0<*>) {}

    override fun trackEvent(p0: String, p1: Bundle?) {}

    fun unsubscribeFromConfigUpdates(key: String) {}
}

package com.fenvevo.base.analytics.observability

import com.fenvevo.observabilitylib.core.LogParameterValue

/** Crash reports' user. */
interface FirebaseWrapper {
    fun setUserIdentifier(userIdentifier: String)
}

/** Sets up the observability library (see ObservabilityWrapperImpl). */
interface ObservabilityWrapper {
    fun init()
}

/** A text parameter; a missing value is sent as the empty text. */
fun String?.observabilityStringValueOrEmpty(): LogParameterValue = LogParameterValue.StringLiteral(this.orEmpty())

package com.fenvevo.base.analytics.observability.domain

import javax.inject.Qualifier

/** The observability provider that reports the app's own observability health. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppObservabilityHealthObservability

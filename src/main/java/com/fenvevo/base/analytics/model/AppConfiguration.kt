package com.fenvevo.base.analytics.model

/** How the app was built, as analytics and observability need it. */
interface AppConfiguration {
    val isInternalBuild: Boolean
}

// Stand-in for the card-payment SDK's observability library (not part of this source tree): an
// exception to log, with its name and parameters.
package com.fenvevo.observabilitylib.tracking.exception

import com.fenvevo.observabilitylib.core.LogParameterValue

data class LogException(
    val name: String,
    val exception: Throwable,
    val params: Map<String, LogParameterValue> = emptyMap(),
)

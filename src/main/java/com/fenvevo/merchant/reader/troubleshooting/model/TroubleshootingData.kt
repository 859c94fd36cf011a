/*
 * Serializable bundle of the current step, its caller and the optional reader being troubleshot.
 */
package com.fenvevo.merchant.reader.troubleshooting.model

import java.io.Serializable

data class TroubleshootingData(
    val step: TroubleshootingStep,
    val caller: TroubleshootingCaller,
    val troubleshootedReader: TroubleshootedReader?
) : Serializable

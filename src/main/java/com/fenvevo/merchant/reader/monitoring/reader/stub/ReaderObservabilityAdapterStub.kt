/*
 * Implements the reader observability API with empty method bodies, so every event, exception,
 * metric and firmware download step passed in is accepted and discarded.
 */
package com.fenvevo.merchant.reader.monitoring.reader.stub

import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.monitoring.reader.Step
import javax.inject.Inject

internal class ReaderObservabilityAdapterStub @Inject constructor(
) : ReaderObservabilityAdapterApi {

    override fun logEvent(name: String, tags: Map<String, String>) {}

    override fun logException(message: String) {}

    override fun logMetric(name: String, tags: Map<String, String>) {}

    override fun logFirmwareDownloadEvent(step: Step, startDownloadTime: Long?) {}

}

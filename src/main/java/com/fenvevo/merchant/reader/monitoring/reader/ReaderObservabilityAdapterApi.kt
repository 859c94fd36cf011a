package com.fenvevo.merchant.reader.monitoring.reader

/** Where the SDK reports what happens with the reader and its calls. */
interface ReaderObservabilityAdapterApi {
    fun logEvent(name: String, tags: Map<String, String>)

    fun logException(message: String)

    fun logMetric(name: String, tags: Map<String, String>)

    fun logFirmwareDownloadEvent(step: Step, startDownloadTime: Long?)
}

/*
 * Supplies an OtelOkhttpFactory that leaves the OkHttp builder unchanged, so no OpenTelemetry
 * interceptor is added.
 */
package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import okhttp3.OkHttpClient
import javax.inject.Inject

class OtelOkhttpFactoryStub @Inject constructor() : OtelOkhttpFactory {
    override fun configureOtelInterceptor(builder: OkHttpClient.Builder) {}
}

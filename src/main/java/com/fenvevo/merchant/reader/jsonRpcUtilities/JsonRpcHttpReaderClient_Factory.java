/*
 * Assembles JsonRpcHttpReaderClient objects from six dependencies: analytics, an observability
 * adapter, a JSON-RPC logger, an OkHttpClient, device information and an environment handler. Each
 * dependency arrives as a Provider stored in a final field, and get() reads all six in one pass
 * and forwards them to newInstance(), which invokes the client constructor. create() is a static
 * alias for the constructor, and newInstance() serves callers that already hold the values.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class JsonRpcHttpReaderClient_Factory implements Provider<JsonRpcHttpReaderClient> {
  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider;

  private final Provider<JsonRpcLogger> jsonRpcLoggerProvider;

  /**
   * This is resolved at each get(), so a client built later receives whatever OkHttpClient the
   * provider returns at that time.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public JsonRpcHttpReaderClient_Factory(Provider<Analytics> analyticsTrackerProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<JsonRpcLogger> jsonRpcLoggerProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.observabilityAdapterProvider = observabilityAdapterProvider;
    this.jsonRpcLoggerProvider = jsonRpcLoggerProvider;
    this.httpClientProvider = httpClientProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public JsonRpcHttpReaderClient get() {
    // Providers are queried left to right, and if any get() throws, no client is built and the
    // exception reaches the caller.
    return newInstance(analyticsTrackerProvider.get(), observabilityAdapterProvider.get(), jsonRpcLoggerProvider.get(), httpClientProvider.get(), deviceInformationProvider.get(), environmentHandlerProvider.get());
  }

  public static JsonRpcHttpReaderClient_Factory create(
      Provider<Analytics> analyticsTrackerProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<JsonRpcLogger> jsonRpcLoggerProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<DeviceInformation> deviceInformationProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    // Stores the providers without resolving or null-checking them, so failures only surface when
    // get() is called later.
    return new JsonRpcHttpReaderClient_Factory(analyticsTrackerProvider, observabilityAdapterProvider, jsonRpcLoggerProvider, httpClientProvider, deviceInformationProvider, environmentHandlerProvider);
  }

  public static JsonRpcHttpReaderClient newInstance(Analytics analyticsTracker,
      ReaderObservabilityAdapterApi observabilityAdapter, JsonRpcLogger jsonRpcLogger,
      OkHttpClient httpClient, DeviceInformation deviceInformation,
      EnvironmentHandler environmentHandler) {
    // Passes the six values straight through in the order received.
    return new JsonRpcHttpReaderClient(analyticsTracker, observabilityAdapter, jsonRpcLogger, httpClient, deviceInformation, environmentHandler);
  }
}

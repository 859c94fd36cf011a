/*
 * Builds NetworkUtils objects from an EndpointResolver and an OkHttpClient, each read from its own
 * a_2 field; get fetches both on every call and hands them to newInstance.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.helpers.EndpointResolver;

import okhttp3.OkHttpClient;
import u8.a_2;

public final class NetworkUtils_Factory implements a_2 {
  private final a_2 endpointResolverProvider;

  private final a_2 okHttpClientProvider;

  public NetworkUtils_Factory(a_2 endpointResolverProvider, a_2 okHttpClientProvider) {
    this.endpointResolverProvider = endpointResolverProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NetworkUtils get() {
    // The client is whatever okHttpClientProvider returns on this call, since this class keeps
    // none itself; a wrong type throws ClassCastException.
    return newInstance((EndpointResolver) endpointResolverProvider.get(), (OkHttpClient) okHttpClientProvider.get());
  }

  public static NetworkUtils_Factory create(a_2 endpointResolverProvider,
      a_2 okHttpClientProvider) {
    return new NetworkUtils_Factory(endpointResolverProvider, okHttpClientProvider);
  }

  public static NetworkUtils newInstance(EndpointResolver endpointResolver,
      OkHttpClient okHttpClient) {
    return new NetworkUtils(endpointResolver, okHttpClient);
  }
}

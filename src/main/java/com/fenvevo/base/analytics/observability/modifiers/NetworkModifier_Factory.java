/*
 * Builds NetworkModifier objects, obtaining a Context from contextProvider on every get() call.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import javax.inject.Provider;

public final class NetworkModifier_Factory implements Provider {
  private final Provider contextProvider;

  public NetworkModifier_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkModifier get() {
    // The provider is raw, so its result is cast; a non-Context value throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static NetworkModifier_Factory create(Provider contextProvider) {
    return new NetworkModifier_Factory(contextProvider);
  }

  public static NetworkModifier newInstance(Context context) {
    return new NetworkModifier(context);
  }
}

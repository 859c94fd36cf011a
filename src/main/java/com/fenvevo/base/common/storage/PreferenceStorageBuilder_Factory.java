/*
 * A Provider that builds a new PreferenceStorageBuilder on each get() call from the Context its
 * held provider returns at that moment.
 */
package com.fenvevo.base.common.storage;

import android.content.Context;

import javax.inject.Provider;

public final class PreferenceStorageBuilder_Factory implements Provider {
  private final Provider contextProvider;

  public PreferenceStorageBuilder_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStorageBuilder get() {
    // Unchecked cast: a provider that returns a non-Context value fails here at runtime.
    return newInstance((Context) contextProvider.get());
  }

  public static PreferenceStorageBuilder_Factory create(Provider contextProvider) {
    return new PreferenceStorageBuilder_Factory(contextProvider);
  }

  public static PreferenceStorageBuilder newInstance(Context context) {
    return new PreferenceStorageBuilder(context);
  }
}

package com.fenvevo.base.common.storage;

import android.content.Context;

import u8.a_2;

public final class PreferenceStorageBuilder_Factory implements a_2 {
  private final a_2 contextProvider;

  public PreferenceStorageBuilder_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on each call. The factory keeps only the provider, never a Context.
   */
  @Override
  public PreferenceStorageBuilder get() {
    return newInstance((Context) contextProvider.get());
  }

  public static PreferenceStorageBuilder_Factory create(a_2 contextProvider) {
    return new PreferenceStorageBuilder_Factory(contextProvider);
  }

  public static PreferenceStorageBuilder newInstance(Context context) {
    return new PreferenceStorageBuilder(context);
  }
}

/*
 * Exposes KeyModule's view-model key string as a Provider: get() calls provide(), which fetches
 * the key and checks it with Preconditions.checkNotNullFromProvides before returning it, and
 * create() returns one shared factory.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ReaderTroubleshootingViewModel_HiltModules.KeyModule.provide();
    // A null key throws NullPointerException here instead of being added to the key set.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

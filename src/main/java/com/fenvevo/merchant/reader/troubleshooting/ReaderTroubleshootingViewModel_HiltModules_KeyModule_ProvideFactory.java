package com.fenvevo.merchant.reader.troubleshooting;

import app.ride.util.b_2;

import u8.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  public static ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Single shared factory, created by the JVM on first access to InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Delegates to KeyModule.provide, so the key only needs changing there.
    String key = ReaderTroubleshootingViewModel_HiltModules.KeyModule.provide();
    b_2.c(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReaderTroubleshootingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

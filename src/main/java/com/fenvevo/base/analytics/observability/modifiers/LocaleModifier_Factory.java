/*
 * Builds LocaleModifier objects, fetching a LocaleUtils from its provider on every get() call and
 * passing it straight to the constructor.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.util.LocaleUtils;

import javax.inject.Provider;

public final class LocaleModifier_Factory implements Provider {
  private final Provider localeUtilsProvider;

  public LocaleModifier_Factory(Provider localeUtilsProvider) {
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public LocaleModifier get() {
    // The raw provider result is cast to LocaleUtils; any other type throws ClassCastException
    // here.
    return newInstance((LocaleUtils) localeUtilsProvider.get());
  }

  public static LocaleModifier_Factory create(Provider localeUtilsProvider) {
    return new LocaleModifier_Factory(localeUtilsProvider);
  }

  public static LocaleModifier newInstance(LocaleUtils localeUtils) {
    return new LocaleModifier(localeUtils);
  }
}

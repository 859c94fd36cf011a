/*
 * Supplies IdentityPreferencesManager objects to dependency injection, backed by a
 * SharedPreferences instance. Each get() resolves that instance from the stored provider and
 * passes it to the manager's constructor.
 */
package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class IdentityPreferencesManager_Factory implements Provider {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public IdentityPreferencesManager_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public IdentityPreferencesManager get() {
    // Makes a new manager on each call; managers built by separate calls share storage only if the
    // SharedPreferences provider returns the same instance.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static IdentityPreferencesManager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new IdentityPreferencesManager_Factory(sharedPreferencesProvider);
  }

  public static IdentityPreferencesManager newInstance(SharedPreferences sharedPreferences) {
    return new IdentityPreferencesManager(sharedPreferences);
  }
}

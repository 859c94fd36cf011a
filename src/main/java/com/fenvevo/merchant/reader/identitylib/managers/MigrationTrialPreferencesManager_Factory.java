/*
 * Supplies MigrationTrialPreferencesManager objects to dependency injection. The factory keeps
 * providers for an Android Context and a Gson instance, and get() resolves both and passes them to
 * the manager's constructor through newInstance.
 */
package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class MigrationTrialPreferencesManager_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public MigrationTrialPreferencesManager_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MigrationTrialPreferencesManager get() {
    // The context is resolved before the Gson instance, matching the constructor's parameter order
    // (context, gson).
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static MigrationTrialPreferencesManager_Factory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new MigrationTrialPreferencesManager_Factory(contextProvider, gsonProvider);
  }

  public static MigrationTrialPreferencesManager newInstance(Context context, Gson gson) {
    return new MigrationTrialPreferencesManager(context, gson);
  }
}

/*
 * Supplies IdentityModel objects to dependency injection from four dependencies: the auth-login
 * toggle, the auth request provider, the identity preferences manager and a device UUID factory.
 * The constructor and create() only store the four providers, and nothing is resolved until get()
 * runs. Each get() resolves all four and forwards them in constructor order through newInstance.
 * Other factories in this library, such as the one for UserLoginStateProvider, take an
 * IdentityModel as input.
 */
package com.fenvevo.merchant.reader.identitylib.models;

import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.util.Utils;

import auth.AuthRequestProvider;

import javax.inject.Provider;

public final class IdentityModel_Factory implements Provider {
  private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

  private final Provider<AuthRequestProvider> authRequestProvider;

  private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  /**
   * Holds a provider for the DeviceUuidFactory type nested inside Utils; it is passed on like the
   * other dependencies, with no handling of its own here.
   */
  private final Provider<Utils.DeviceUuidFactory> deviceUuidFactoryProvider;

  public IdentityModel_Factory(Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<AuthRequestProvider> authRequestProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<Utils.DeviceUuidFactory> deviceUuidFactoryProvider) {
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
    this.authRequestProvider = authRequestProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
    this.deviceUuidFactoryProvider = deviceUuidFactoryProvider;
  }

  @Override
  public IdentityModel get() {
    // Calls get() on every provider each time, in field order, so a provider that builds new
    // objects yields a fresh toggle, request provider, preferences manager and UUID factory for
    // each model. The argument order must stay aligned with the IdentityModel constructor.
    return newInstance(identityAuthLoginToggleProvider.get(), authRequestProvider.get(), identityPreferencesManagerProvider.get(), deviceUuidFactoryProvider.get());
  }

  public static IdentityModel_Factory create(
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<AuthRequestProvider> authRequestProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider,
      Provider<Utils.DeviceUuidFactory> deviceUuidFactoryProvider) {
    return new IdentityModel_Factory(identityAuthLoginToggleProvider, authRequestProvider, identityPreferencesManagerProvider, deviceUuidFactoryProvider);
  }

  /**
   * Static path for callers that already hold resolved dependencies; it calls the constructor
   * directly, and the parameter named authRequest receives the AuthRequestProvider.
   */
  public static IdentityModel newInstance(IdentityAuthLoginToggle identityAuthLoginToggle,
      AuthRequestProvider authRequest, IdentityPreferencesManager identityPreferencesManager,
      Utils.DeviceUuidFactory deviceUuidFactory) {
    return new IdentityModel(identityAuthLoginToggle, authRequest, identityPreferencesManager, deviceUuidFactory);
  }
}

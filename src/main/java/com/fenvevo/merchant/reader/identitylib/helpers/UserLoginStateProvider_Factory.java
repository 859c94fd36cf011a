/*
 * Supplies UserLoginStateProvider objects to dependency injection. Each get() takes an
 * IdentityModel from the stored provider and passes it to the constructor through newInstance.
 */
package com.fenvevo.merchant.reader.identitylib.helpers;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class UserLoginStateProvider_Factory implements Provider {
  private final Provider<IdentityModel> identityModelProvider;

  public UserLoginStateProvider_Factory(Provider<IdentityModel> identityModelProvider) {
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public UserLoginStateProvider get() {
    // Resolves the IdentityModel again on each call, so the login state provider sees whatever
    // model instance the injected provider hands out.
    return newInstance(identityModelProvider.get());
  }

  public static UserLoginStateProvider_Factory create(
      Provider<IdentityModel> identityModelProvider) {
    return new UserLoginStateProvider_Factory(identityModelProvider);
  }

  public static UserLoginStateProvider newInstance(IdentityModel identityModel) {
    return new UserLoginStateProvider(identityModel);
  }
}

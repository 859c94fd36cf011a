/*
 * Builds GetBaseSupportUrlByCountryUseCase objects from an IdentityModel supplied through a
 * javax.inject.Provider; create wraps the provider in a factory, and each get call pulls the model
 * from it and hands it to newInstance.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class GetBaseSupportUrlByCountryUseCase_Factory implements Provider {
  /**
   * A raw Provider, so the value from get is cast to IdentityModel when it is used.
   */
  private final Provider identityModelProvider;

  public GetBaseSupportUrlByCountryUseCase_Factory(Provider identityModelProvider) {
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public GetBaseSupportUrlByCountryUseCase get() {
    return newInstance((IdentityModel) identityModelProvider.get());
  }

  public static GetBaseSupportUrlByCountryUseCase_Factory create(Provider identityModelProvider) {
    return new GetBaseSupportUrlByCountryUseCase_Factory(identityModelProvider);
  }

  public static GetBaseSupportUrlByCountryUseCase newInstance(IdentityModel identityModel) {
    return new GetBaseSupportUrlByCountryUseCase(identityModel);
  }
}

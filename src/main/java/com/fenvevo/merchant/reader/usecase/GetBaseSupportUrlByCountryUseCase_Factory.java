package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import u8.a_2;

/**
 * No instance is cached: every get() call asks the provider for the IdentityModel again and builds
 * a new use case.
 */
public final class GetBaseSupportUrlByCountryUseCase_Factory implements a_2 {
  private final a_2 identityModelProvider;

  public GetBaseSupportUrlByCountryUseCase_Factory(a_2 identityModelProvider) {
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public GetBaseSupportUrlByCountryUseCase get() {
    return newInstance((IdentityModel) identityModelProvider.get());
  }

  public static GetBaseSupportUrlByCountryUseCase_Factory create(a_2 identityModelProvider) {
    return new GetBaseSupportUrlByCountryUseCase_Factory(identityModelProvider);
  }

  /**
   * Lets callers that already hold an IdentityModel skip the provider.
   */
  public static GetBaseSupportUrlByCountryUseCase newInstance(IdentityModel identityModel) {
    return new GetBaseSupportUrlByCountryUseCase(identityModel);
  }
}

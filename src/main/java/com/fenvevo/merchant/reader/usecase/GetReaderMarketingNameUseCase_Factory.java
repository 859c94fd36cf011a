/*
 * Builds GetReaderMarketingNameUseCase objects from an IdentityModel; create wraps a
 * javax.inject.Provider, and each get reads the model from it and calls newInstance.
 */
package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class GetReaderMarketingNameUseCase_Factory implements Provider {
  private final Provider identityModelProvider;

  public GetReaderMarketingNameUseCase_Factory(Provider identityModelProvider) {
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public GetReaderMarketingNameUseCase get() {
    // A new use case is created per call, and a value that is not an IdentityModel throws
    // ClassCastException at the cast.
    return newInstance((IdentityModel) identityModelProvider.get());
  }

  public static GetReaderMarketingNameUseCase_Factory create(Provider identityModelProvider) {
    return new GetReaderMarketingNameUseCase_Factory(identityModelProvider);
  }

  public static GetReaderMarketingNameUseCase newInstance(IdentityModel identityModel) {
    return new GetReaderMarketingNameUseCase(identityModel);
  }
}

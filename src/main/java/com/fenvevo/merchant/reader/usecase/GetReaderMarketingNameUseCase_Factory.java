package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import u8.a_2;

/**
 * Holds only the provider; get() never reuses an earlier use case, and newInstance lets callers
 * pass an IdentityModel they already have.
 */
public final class GetReaderMarketingNameUseCase_Factory implements a_2 {
  private final a_2 identityModelProvider;

  public GetReaderMarketingNameUseCase_Factory(a_2 identityModelProvider) {
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public GetReaderMarketingNameUseCase get() {
    return newInstance((IdentityModel) identityModelProvider.get());
  }

  public static GetReaderMarketingNameUseCase_Factory create(a_2 identityModelProvider) {
    return new GetReaderMarketingNameUseCase_Factory(identityModelProvider);
  }

  public static GetReaderMarketingNameUseCase newInstance(IdentityModel identityModel) {
    return new GetReaderMarketingNameUseCase(identityModel);
  }
}

package com.fenvevo.merchant.reader.troubleshooting.usecase;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import u8.a_2;

public final class GetTroubleshootedReaderArrayByCountryUseCase_Factory implements a_2 {
  /**
   * get() queries this provider afresh on each call, so every use case receives the IdentityModel
   * the provider returns at that moment.
   */
  private final a_2 identityModelProvider;

  public GetTroubleshootedReaderArrayByCountryUseCase_Factory(
      a_2 identityModelProvider) {
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public GetTroubleshootedReaderArrayByCountryUseCase get() {
    return newInstance((IdentityModel) identityModelProvider.get());
  }

  /**
   * Unlike the no-argument factories, each call wraps the given provider in a new factory.
   */
  public static GetTroubleshootedReaderArrayByCountryUseCase_Factory create(
      a_2 identityModelProvider) {
    return new GetTroubleshootedReaderArrayByCountryUseCase_Factory(identityModelProvider);
  }

  public static GetTroubleshootedReaderArrayByCountryUseCase newInstance(
      IdentityModel identityModel) {
    return new GetTroubleshootedReaderArrayByCountryUseCase(identityModel);
  }
}

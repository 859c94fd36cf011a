/*
 * Builds GetTroubleshootedReaderArrayByCountryUseCase objects around an IdentityModel pulled from
 * a Provider; create() returns a new factory wrapping the given provider on each call.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class GetTroubleshootedReaderArrayByCountryUseCase_Factory implements Provider {
  /**
   * Kept as a provider rather than a resolved value, so the IdentityModel is looked up only when a
   * use case is built.
   */
  private final Provider identityModelProvider;

  public GetTroubleshootedReaderArrayByCountryUseCase_Factory(
      Provider identityModelProvider) {
    this.identityModelProvider = identityModelProvider;
  }

  @Override
  public GetTroubleshootedReaderArrayByCountryUseCase get() {
    // Queries the provider on every get(); because Provider is raw, a value that is not an
    // IdentityModel fails at this cast with ClassCastException.
    return newInstance((IdentityModel) identityModelProvider.get());
  }

  public static GetTroubleshootedReaderArrayByCountryUseCase_Factory create(
      Provider identityModelProvider) {
    return new GetTroubleshootedReaderArrayByCountryUseCase_Factory(identityModelProvider);
  }

  public static GetTroubleshootedReaderArrayByCountryUseCase newInstance(
      IdentityModel identityModel) {
    return new GetTroubleshootedReaderArrayByCountryUseCase(identityModel);
  }
}

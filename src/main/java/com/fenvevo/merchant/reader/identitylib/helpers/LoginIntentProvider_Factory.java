/*
 * Assembles LoginIntentProvider from three injected dependencies: the auth-login toggle, the auth
 * request provider and the affiliate model. create() and the constructor only store the three
 * providers. Each get() resolves all three and forwards them to the LoginIntentProvider
 * constructor through newInstance.
 */
package com.fenvevo.merchant.reader.identitylib.helpers;

import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import auth.AuthRequestProvider;

import javax.inject.Provider;

public final class LoginIntentProvider_Factory implements Provider {
  private final Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider;

  private final Provider<AuthRequestProvider> authRequestProvider;

  private final Provider<AffiliateModel> affiliateModelProvider;

  public LoginIntentProvider_Factory(Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<AuthRequestProvider> authRequestProvider,
      Provider<AffiliateModel> affiliateModelProvider) {
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
    this.authRequestProvider = authRequestProvider;
    this.affiliateModelProvider = affiliateModelProvider;
  }

  @Override
  public LoginIntentProvider get() {
    // Resolves the providers in declaration order (toggle, auth request, affiliate model) and
    // passes them by position, so this order must match the LoginIntentProvider constructor's
    // parameter order. Swapping two arguments of the same type would compile but miswire the
    // object.
    return newInstance(identityAuthLoginToggleProvider.get(), authRequestProvider.get(), affiliateModelProvider.get());
  }

  public static LoginIntentProvider_Factory create(
      Provider<IdentityAuthLoginToggle> identityAuthLoginToggleProvider,
      Provider<AuthRequestProvider> authRequestProvider, Provider<AffiliateModel> affiliateModelProvider) {
    return new LoginIntentProvider_Factory(identityAuthLoginToggleProvider, authRequestProvider, affiliateModelProvider);
  }

  /**
   * Lets callers that already hold resolved values build the object without a factory; the
   * parameter named authRequest receives the AuthRequestProvider instance.
   */
  public static LoginIntentProvider newInstance(IdentityAuthLoginToggle identityAuthLoginToggle,
      AuthRequestProvider authRequest, AffiliateModel affiliateModel) {
    return new LoginIntentProvider(identityAuthLoginToggle, authRequest, affiliateModel);
  }
}

/*
 * Builds LogoutReaderUtils objects from eight dependencies, each supplied by its own
 * javax.inject.Provider: identity model, auth-login toggle, reader and identity preference
 * managers, an AuthRequestProvider, affiliate model, rpcReaderManager and ReaderCoreManager.
 * create and the constructor only store the providers, and nothing is fetched until get. Each get
 * call asks all eight providers in turn, casts the results and passes them to newInstance, which
 * calls the LogoutReaderUtils constructor, so every call returns a new object.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import auth.AuthRequestProvider;

import javax.inject.Provider;

public final class LogoutReaderUtils_Factory implements Provider {
  private final Provider identityModelProvider;

  private final Provider identityAuthLoginToggleProvider;

  private final Provider readerPreferencesManagerProvider;

  private final Provider identityPreferencesManagerProvider;

  /**
   * Holds the javax.inject.Provider that yields an AuthRequestProvider object; the field name
   * reads like the type, but get must still cast its result to AuthRequestProvider.
   */
  private final Provider authRequestProvider;

  private final Provider affiliateModelProvider;

  private final Provider rpcReaderManagerProvider;

  private final Provider readerCoreManagerProvider;

  public LogoutReaderUtils_Factory(Provider identityModelProvider,
      Provider identityAuthLoginToggleProvider, Provider readerPreferencesManagerProvider,
      Provider identityPreferencesManagerProvider, Provider authRequestProvider,
      Provider affiliateModelProvider, Provider rpcReaderManagerProvider,
      Provider readerCoreManagerProvider) {
    this.identityModelProvider = identityModelProvider;
    this.identityAuthLoginToggleProvider = identityAuthLoginToggleProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
    this.authRequestProvider = authRequestProvider;
    this.affiliateModelProvider = affiliateModelProvider;
    this.rpcReaderManagerProvider = rpcReaderManagerProvider;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
  }

  @Override
  public LogoutReaderUtils get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order; any provider that throws stops the whole call, and a value of the wrong type throws
    // ClassCastException at its cast.
    return newInstance((IdentityModel) identityModelProvider.get(), (IdentityAuthLoginToggle) identityAuthLoginToggleProvider.get(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get(), (IdentityPreferencesManager) identityPreferencesManagerProvider.get(), (AuthRequestProvider) authRequestProvider.get(), (AffiliateModel) affiliateModelProvider.get(), (rpcReaderManager) rpcReaderManagerProvider.get(), (ReaderCoreManager) readerCoreManagerProvider.get());
  }

  public static LogoutReaderUtils_Factory create(Provider identityModelProvider,
      Provider identityAuthLoginToggleProvider, Provider readerPreferencesManagerProvider,
      Provider identityPreferencesManagerProvider, Provider authRequestProvider,
      Provider affiliateModelProvider, Provider rpcReaderManagerProvider,
      Provider readerCoreManagerProvider) {
    // Argument order here must match the constructor's; every parameter is a raw Provider, so
    // swapping two would still compile and would only fail at get time in a cast.
    return new LogoutReaderUtils_Factory(identityModelProvider, identityAuthLoginToggleProvider, readerPreferencesManagerProvider, identityPreferencesManagerProvider, authRequestProvider, affiliateModelProvider, rpcReaderManagerProvider, readerCoreManagerProvider);
  }

  /**
   * Takes already built dependencies, for callers that bypass the providers; the parameter
   * rpcReaderManager has the same name as its type, which Java allows.
   */
  public static LogoutReaderUtils newInstance(IdentityModel identityModel,
      IdentityAuthLoginToggle identityAuthLoginToggle,
      ReaderPreferencesManager readerPreferencesManager,
      IdentityPreferencesManager identityPreferencesManager, AuthRequestProvider authRequest,
      AffiliateModel affiliateModel, rpcReaderManager rpcReaderManager,
      ReaderCoreManager readerCoreManager) {
    return new LogoutReaderUtils(identityModel, identityAuthLoginToggle, readerPreferencesManager, identityPreferencesManager, authRequest, affiliateModel, rpcReaderManager, readerCoreManager);
  }
}

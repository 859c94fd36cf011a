package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

import u8.a_2;

public final class LogoutReaderUtils_Factory implements a_2 {
  private final a_2 identityModelProvider;

  private final a_2 identityAuthLoginToggleProvider;

  private final a_2 readerPreferencesManagerProvider;

  private final a_2 identityPreferencesManagerProvider;

  private final a_2 authRequestProvider;

  private final a_2 affiliateModelProvider;

  private final a_2 rpcReaderManagerProvider;

  private final a_2 readerCoreManagerProvider;

  /**
   * All eight providers share one type, so the compiler cannot catch a reordered argument. This
   * order must match the casts in get() and the parameters of newInstance.
   */
  public LogoutReaderUtils_Factory(a_2 identityModelProvider,
      a_2 identityAuthLoginToggleProvider, a_2 readerPreferencesManagerProvider,
      a_2 identityPreferencesManagerProvider, a_2 authRequestProvider,
      a_2 affiliateModelProvider, a_2 rpcReaderManagerProvider,
      a_2 readerCoreManagerProvider) {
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
    // Arguments are evaluated left to right, so every provider before a failing one has already
    // been queried when it throws. A provider returning the wrong type fails at its own cast.
    // Nothing is cached, so each call builds a new LogoutReaderUtils.
    return newInstance((IdentityModel) identityModelProvider.get(), (IdentityAuthLoginToggle) identityAuthLoginToggleProvider.get(), (ReaderPreferencesManager) readerPreferencesManagerProvider.get(), (IdentityPreferencesManager) identityPreferencesManagerProvider.get(), (h6.a_2) authRequestProvider.get(), (AffiliateModel) affiliateModelProvider.get(), (rpcReaderManager) rpcReaderManagerProvider.get(), (ReaderCoreManager) readerCoreManagerProvider.get());
  }

  public static LogoutReaderUtils_Factory create(a_2 identityModelProvider,
      a_2 identityAuthLoginToggleProvider, a_2 readerPreferencesManagerProvider,
      a_2 identityPreferencesManagerProvider, a_2 authRequestProvider,
      a_2 affiliateModelProvider, a_2 rpcReaderManagerProvider,
      a_2 readerCoreManagerProvider) {
    return new LogoutReaderUtils_Factory(identityModelProvider, identityAuthLoginToggleProvider, readerPreferencesManagerProvider, identityPreferencesManagerProvider, authRequestProvider, affiliateModelProvider, rpcReaderManagerProvider, readerCoreManagerProvider);
  }

  /**
   * The parameter order follows the LogoutReaderUtils constructor; keep the two in step when
   * adding or removing a dependency.
   */
  public static LogoutReaderUtils newInstance(IdentityModel identityModel,
      IdentityAuthLoginToggle identityAuthLoginToggle,
      ReaderPreferencesManager readerPreferencesManager,
      IdentityPreferencesManager identityPreferencesManager, h6.a_2 authRequest,
      AffiliateModel affiliateModel, rpcReaderManager rpcReaderManager,
      ReaderCoreManager readerCoreManager) {
    return new LogoutReaderUtils(identityModel, identityAuthLoginToggle, readerPreferencesManager, identityPreferencesManager, authRequest, affiliateModel, rpcReaderManager, readerCoreManager);
  }
}

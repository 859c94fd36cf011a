/*
 * Produces TransactionStatusScreenMigrationHelper objects that combine a TxResultApi, the
 * transaction status screen feature flag and the success screen factory.
 * TransactionStatusScreenFeatureFlag_Factory and TransactionSuccessScreenFactory_Factory implement
 * Provider and return exactly those last two types, so they can fill the second and third provider
 * slots. get() resolves the three providers and forwards them to newInstance.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.txresult.api.TxResultApi;

import di.Provider;

public final class TransactionStatusScreenMigrationHelper_Factory implements Provider {
  private final Provider txResultApiProvider;

  private final Provider transactionStatusScreenFeatureFlagProvider;

  private final Provider transactionSuccessScreenFactoryProvider;

  public TransactionStatusScreenMigrationHelper_Factory(Provider txResultApiProvider,
      Provider transactionStatusScreenFeatureFlagProvider,
      Provider transactionSuccessScreenFactoryProvider) {
    this.txResultApiProvider = txResultApiProvider;
    this.transactionStatusScreenFeatureFlagProvider = transactionStatusScreenFeatureFlagProvider;
    this.transactionSuccessScreenFactoryProvider = transactionSuccessScreenFactoryProvider;
  }

  @Override
  public TransactionStatusScreenMigrationHelper get() {
    // If a TransactionStatusScreenFeatureFlag_Factory is passed as the flag provider, every get()
    // here also builds a new flag, since neither factory caches its result.
    return newInstance((TxResultApi) txResultApiProvider.get(), (TransactionStatusScreenFeatureFlag) transactionStatusScreenFeatureFlagProvider.get(), (TransactionSuccessScreenFactory) transactionSuccessScreenFactoryProvider.get());
  }

  public static TransactionStatusScreenMigrationHelper_Factory create(
      Provider txResultApiProvider,
      Provider transactionStatusScreenFeatureFlagProvider,
      Provider transactionSuccessScreenFactoryProvider) {
    return new TransactionStatusScreenMigrationHelper_Factory(txResultApiProvider, transactionStatusScreenFeatureFlagProvider, transactionSuccessScreenFactoryProvider);
  }

  public static TransactionStatusScreenMigrationHelper newInstance(TxResultApi txResultApi,
      TransactionStatusScreenFeatureFlag transactionStatusScreenFeatureFlag,
      TransactionSuccessScreenFactory transactionSuccessScreenFactory) {
    return new TransactionStatusScreenMigrationHelper(txResultApi, transactionStatusScreenFeatureFlag, transactionSuccessScreenFactory);
  }
}

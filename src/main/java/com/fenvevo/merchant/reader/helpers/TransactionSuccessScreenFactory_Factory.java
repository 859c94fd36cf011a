/*
 * Supplies TransactionSuccessScreenFactory objects from a single TxResultApi provider: get()
 * resolves it and hands it to newInstance, which calls the constructor.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.txresult.api.TxResultApi;

import javax.inject.Provider;

public final class TransactionSuccessScreenFactory_Factory implements Provider {
  private final Provider txResultApiProvider;

  public TransactionSuccessScreenFactory_Factory(Provider txResultApiProvider) {
    this.txResultApiProvider = txResultApiProvider;
  }

  @Override
  public TransactionSuccessScreenFactory get() {
    // The raw javax.inject Provider result is cast to TxResultApi, so a wrong type throws
    // ClassCastException, and each call returns a new instance.
    return newInstance((TxResultApi) txResultApiProvider.get());
  }

  public static TransactionSuccessScreenFactory_Factory create(
      Provider txResultApiProvider) {
    return new TransactionSuccessScreenFactory_Factory(txResultApiProvider);
  }

  public static TransactionSuccessScreenFactory newInstance(TxResultApi txResultApi) {
    return new TransactionSuccessScreenFactory(txResultApi);
  }
}

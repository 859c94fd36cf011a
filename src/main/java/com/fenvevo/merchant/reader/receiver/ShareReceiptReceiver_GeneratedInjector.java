/*
 * Declares the one method through which the singleton component injects a ShareReceiptReceiver;
 * Hilt_ShareReceiptReceiver casts the reader component to this type and calls it.
 */
package com.fenvevo.merchant.reader.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ShareReceiptReceiver.class
)
public interface ShareReceiptReceiver_GeneratedInjector {
  void injectShareReceiptReceiver(ShareReceiptReceiver broadcastReceiver);
}

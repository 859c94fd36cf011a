/*
 * Injects this receiver's dependencies from the reader component on its first broadcast:
 * onReceive() calls inject(), which checks the volatile flag, locks, and checks it again, so the
 * injector runs once even when broadcasts arrive on several threads.
 */
package com.fenvevo.merchant.reader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShareReceiptReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(final Context context, final Intent intent) {
    inject(context);
  }

  public void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((ShareReceiptReceiver_GeneratedInjector) DaggerHandler.getReaderComponent()).injectShareReceiptReceiver(
            UnsafeCasts.<ShareReceiptReceiver>unsafeCast(this));
          // The flag is set only after the injector returns, so if injection throws, the flag
          // stays false and the next broadcast tries again.
          injected = true;
        }
      }
    }
  }

  private final boolean onReceiveBytecodeInjectionMarker = false;
}

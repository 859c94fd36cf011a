/*
 * Writes an EventBusWrapper into a discovery fragment's mEventBusWrapper field: injectMembers
 * fetches a value from the a_2 passed to the constructor, casts it to EventBusWrapper and hands it
 * to the static setter. The setter is static so it can be called without an injector instance.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.eventbus.EventBusWrapper;

import u8.a_2;
import dagger.MembersInjector;
public final class GarneTecBluetoothDiscoveryFragment_MembersInjector implements MembersInjector {
  private final a_2 mEventBusWrapperProvider;

  public GarneTecBluetoothDiscoveryFragment_MembersInjector(
      a_2 mEventBusWrapperProvider) {
    this.mEventBusWrapperProvider = mEventBusWrapperProvider;
  }

  public static MembersInjector create(
      a_2 mEventBusWrapperProvider) {
    return new GarneTecBluetoothDiscoveryFragment_MembersInjector(mEventBusWrapperProvider);
  }

  public static void injectMEventBusWrapper(GarneTecBluetoothDiscoveryFragment instance,
      EventBusWrapper mEventBusWrapper) {
    // GarneTecSelectBtSmartDiscoveryFragment_MembersInjector also calls this to fill the same field
    // on its fragment.
    instance.mEventBusWrapper = mEventBusWrapper;
  }

  public void injectMembers(Object instance) {
    // Entry point for the raw MembersInjector type; the cast throws ClassCastException when given
    // an object of another class.
    injectMembers((GarneTecBluetoothDiscoveryFragment) instance);
  }

  public void injectMembers(GarneTecBluetoothDiscoveryFragment instance) {
    // Calls get() on every injection rather than keeping a value in this injector.
    injectMEventBusWrapper(instance, (EventBusWrapper) mEventBusWrapperProvider.get());
  }
}

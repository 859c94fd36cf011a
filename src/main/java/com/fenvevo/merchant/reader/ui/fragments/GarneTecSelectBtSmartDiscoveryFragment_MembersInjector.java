/*
 * Injects two fields into a GarneTecSelectBtSmartDiscoveryFragment from two a_2 values: the event
 * bus wrapper goes through the other discovery injector's static setter, then the
 * CardReaderSetupController goes through this class's own setter. Handing this fragment to that
 * setter compiles only because it is assignable to the parameter's fragment type.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;

import u8.a_2;
import dagger.MembersInjector;
public final class GarneTecSelectBtSmartDiscoveryFragment_MembersInjector implements MembersInjector {
  private final a_2 mEventBusWrapperProvider;

  private final a_2 mSetupControllerProvider;

  public GarneTecSelectBtSmartDiscoveryFragment_MembersInjector(
      a_2 mEventBusWrapperProvider,
      a_2 mSetupControllerProvider) {
    this.mEventBusWrapperProvider = mEventBusWrapperProvider;
    this.mSetupControllerProvider = mSetupControllerProvider;
  }

  public static MembersInjector create(
      a_2 mEventBusWrapperProvider,
      a_2 mSetupControllerProvider) {
    return new GarneTecSelectBtSmartDiscoveryFragment_MembersInjector(mEventBusWrapperProvider, mSetupControllerProvider);
  }

  public static void injectMSetupController(GarneTecSelectBtSmartDiscoveryFragment instance,
      CardReaderSetupController mSetupController) {
    // Plain field assignment, so mSetupController must be reachable from this package.
    instance.mSetupController = mSetupController;
  }

  public void injectMembers(Object instance) {
    injectMembers((GarneTecSelectBtSmartDiscoveryFragment) instance);
  }

  public void injectMembers(GarneTecSelectBtSmartDiscoveryFragment instance) {
    GarneTecBluetoothDiscoveryFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) mEventBusWrapperProvider.get());
    // Set after the event bus wrapper, with get() called again on each injection.
    injectMSetupController(instance, (CardReaderSetupController) mSetupControllerProvider.get());
  }
}

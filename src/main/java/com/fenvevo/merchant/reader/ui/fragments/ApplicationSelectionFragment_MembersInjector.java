/*
 * Fills the injectable fields of an ApplicationSelectionFragment from four a_2 values passed in at
 * construction. injectMembers calls get() on each, casts the result to the expected type and
 * writes it into the fragment: the first three go through
 * CardReaderPaymentFragment_MembersInjector's static setters, and this class's own
 * injectMEventBusWrapper runs last. Each injection calls get() again, so this class stores nothing
 * beyond the four a_2 references.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import u8.a_2;
import dagger.MembersInjector;
public final class ApplicationSelectionFragment_MembersInjector implements MembersInjector {
  private final a_2 mAffiliateModelProvider;

  private final a_2 mConfigProvider;

  private final a_2 mEventBusWrapperProvider;

  private final a_2 mEventBusWrapperProvider2;

  public ApplicationSelectionFragment_MembersInjector(
      a_2 affiliateModelProvider,
      a_2 configProvider,
      a_2 mEventBusWrapperProvider,
      a_2 mEventBusWrapperProvider2) {
    this.mAffiliateModelProvider = affiliateModelProvider;
    this.mConfigProvider = configProvider;
    this.mEventBusWrapperProvider = mEventBusWrapperProvider;
    this.mEventBusWrapperProvider2 = mEventBusWrapperProvider2;
  }

  public static MembersInjector create(
      a_2 affiliateModelProvider,
      a_2 configProvider,
      a_2 mEventBusWrapperProvider,
      a_2 mEventBusWrapperProvider2) {
    return new ApplicationSelectionFragment_MembersInjector(affiliateModelProvider, configProvider, mEventBusWrapperProvider, mEventBusWrapperProvider2);
  }

  public static void injectMEventBusWrapper(ApplicationSelectionFragment instance,
      EventBusWrapper mEventBusWrapper) {
    // A direct field write, so mEventBusWrapper must stay visible to this package for this to
    // compile.
    instance.mEventBusWrapper = mEventBusWrapper;
  }

  public void injectMembers(Object instance) {
    // Bridge for the untyped MembersInjector interface; passing any object that is not an
    // ApplicationSelectionFragment throws ClassCastException.
    injectMembers((ApplicationSelectionFragment) instance);
  }

  public void injectMembers(ApplicationSelectionFragment instance) {
    CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, (AffiliateModel) mAffiliateModelProvider.get());
    CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, (ConfigProvider) mConfigProvider.get());
    CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, (EventBusWrapper) mEventBusWrapperProvider.get());
    // Runs after the three setters borrowed from the payment fragment injector, and takes its
    // value from the separate fourth a_2 rather than the third.
    injectMEventBusWrapper(instance, (EventBusWrapper) mEventBusWrapperProvider2.get());
  }
}

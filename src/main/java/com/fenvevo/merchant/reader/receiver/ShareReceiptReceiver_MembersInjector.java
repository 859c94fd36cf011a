/*
 * Fills ShareReceiptReceiver's analytics field from a stored provider: injectMembers(Object) casts
 * and delegates to the typed overload, which takes one Analytics from the provider per call and
 * assigns it through injectAnalytics().
 */
package com.fenvevo.merchant.reader.receiver;

import com.fenvevo.analyticskit.Analytics;

import javax.inject.Provider;

import dagger.MembersInjector;
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareReceiptReceiver_MembersInjector implements MembersInjector {
  private final Provider analyticsProvider;

  public ShareReceiptReceiver_MembersInjector(Provider analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector create(
      Provider analyticsProvider) {
    return new ShareReceiptReceiver_MembersInjector(analyticsProvider);
  }

  public void injectMembers(Object instance) {
    // An argument that is not a ShareReceiptReceiver throws ClassCastException here.
    injectMembers((ShareReceiptReceiver) instance);
  }

  public void injectMembers(ShareReceiptReceiver instance) {
    injectAnalytics(instance, (Analytics) analyticsProvider.get());
  }

  // Writes the field directly, so it can be used with an Analytics value obtained without the
  // provider.
  public static void injectAnalytics(ShareReceiptReceiver instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}

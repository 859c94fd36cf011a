/*
 * Sets three use-case fields on an existing ReaderSelectionFragment. The injector holds one
 * provider per field. injectMembers resolves each provider and passes the value to the static
 * inject method for that field, which assigns it directly. Of the three, only the use case that
 * yields the reader array by country is also given to ReaderSelectionViewModel_Factory; the icon
 * and marketing-name use cases go to the fragment alone.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReaderSelectionFragment_MembersInjector
    implements MembersInjector<ReaderSelectionFragment> {
  private final Provider<GetReaderSelectionIconUseCase> getReaderSelectionIconUseCaseProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  /**
   * Held as a Provider rather than a value, so the dependency is not resolved until injectMembers
   * runs.
   */
  private final Provider<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider;

  public ReaderSelectionFragment_MembersInjector(
      Provider<GetReaderSelectionIconUseCase> getReaderSelectionIconUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider) {
    this.getReaderSelectionIconUseCaseProvider = getReaderSelectionIconUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
    this.getTroubleshootedReaderArrayByCountryUseCaseProvider = getTroubleshootedReaderArrayByCountryUseCaseProvider;
  }

  public static MembersInjector<ReaderSelectionFragment> create(
      Provider<GetReaderSelectionIconUseCase> getReaderSelectionIconUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider) {
    return new ReaderSelectionFragment_MembersInjector(
        getReaderSelectionIconUseCaseProvider,
        getReaderMarketingNameUseCaseProvider,
        getTroubleshootedReaderArrayByCountryUseCaseProvider);
  }

  /**
   * Makes three get calls per injected fragment, in the order icon, marketing name, reader array.
   * A provider that throws stops the sequence and leaves the remaining fields as they were.
   */
  @Override
  public void injectMembers(ReaderSelectionFragment instance) {
    injectGetReaderSelectionIconUseCase(
            instance, getReaderSelectionIconUseCaseProvider.get());
    injectGetReaderMarketingNameUseCase(
            instance, getReaderMarketingNameUseCaseProvider.get());
    injectGetTroubleshootedReaderArrayByCountryUseCase(
            instance, getTroubleshootedReaderArrayByCountryUseCaseProvider.get());
  }

  /**
   * Writes the field without any check, so passing null simply clears it. The field in
   * ReaderSelectionFragment must stay visible to this package.
   */
  public static void injectGetReaderMarketingNameUseCase(ReaderSelectionFragment instance,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
  }

  public static void injectGetReaderSelectionIconUseCase(ReaderSelectionFragment instance,
      GetReaderSelectionIconUseCase getReaderSelectionIconUseCase) {
    instance.getReaderSelectionIconUseCase = getReaderSelectionIconUseCase;
  }

  /**
   * Can be called on its own, for example to replace only the reader-array use case while leaving
   * the other two fields untouched.
   */
  public static void injectGetTroubleshootedReaderArrayByCountryUseCase(
      ReaderSelectionFragment instance,
      GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase) {
    instance.getTroubleshootedReaderArrayByCountryUseCase = getTroubleshootedReaderArrayByCountryUseCase;
  }
}

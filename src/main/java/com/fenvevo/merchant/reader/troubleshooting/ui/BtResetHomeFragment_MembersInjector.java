/*
 * Fills the five injected fields of a BtResetHomeFragment through Dagger's MembersInjector. Unlike
 * the other injectors here, injectMembers sets three fields, the preferences manager,
 * troubleshooting presenter and observability adapter, by calling static setters on
 * BtTroubleshootingFragment_MembersInjector. Only the configuration model and the OS utilities go
 * through this class's own setters. The constructor or create stores the providers, and they are
 * queried only when injectMembers runs.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BtResetHomeFragment_MembersInjector implements MembersInjector<BtResetHomeFragment> {
    private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;
    /**
     * Provider for the nested Presenter type of BtTroubleshootingContract; each injectMembers call
     * requests one and hands it to the shared setter.
     */
    private final Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider;
    private final Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider;
    private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;
    private final Provider<ReaderOSUtils> mOSUtilsReaderProvider;

    public BtResetHomeFragment_MembersInjector(Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider, Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider, Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider, Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider, Provider<ReaderOSUtils> mOSUtilsReaderProvider) {
        this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
        this.mBtTroubleshootingPresenterProvider = mBtTroubleshootingPresenterProvider;
        this.mObservabilityAdapterProvider = mObservabilityAdapterProvider;
        this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
        this.mOSUtilsReaderProvider = mOSUtilsReaderProvider;
    }

    public static MembersInjector<BtResetHomeFragment> create(
            Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
            Provider<BtTroubleshootingContract.Presenter> mBtTroubleshootingPresenterProvider,
            Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
            Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
            Provider<ReaderOSUtils> mOSUtilsReaderProvider){
        return new BtResetHomeFragment_MembersInjector(
                mReaderPreferencesManagerProvider, 
                mBtTroubleshootingPresenterProvider, 
                mObservabilityAdapterProvider, 
                mReaderConfigurationModelProvider, 
                mOSUtilsReaderProvider);
    }

    /**
     * The shared fields are set first, then the two local ones, and if a provider throws, fields
     * already written stay set. Renaming one of the three shared fields means changing
     * BtTroubleshootingFragment_MembersInjector, not this class.
     */
    @Override
    public void injectMembers(BtResetHomeFragment instance) {
        BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
        BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, mBtTroubleshootingPresenterProvider.get());
        BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, mObservabilityAdapterProvider.get());
        injectMReaderConfigurationModel(instance, mReaderConfigurationModelProvider.get());
        injectMOSUtilsReader(instance, mOSUtilsReaderProvider.get());
    }

    /**
     * Setters exist here only for the two fields that BtTroubleshootingFragment_MembersInjector
     * does not handle; each is a direct assignment with no null check.
     */
    public static void injectMOSUtilsReader(BtResetHomeFragment instance, ReaderOSUtils mOSUtilsReader) {
        instance.mOSUtilsReader = mOSUtilsReader;
    }

    /**
     * Stores whatever model the provider gives and overwrites any earlier value without checks.
     */
    public static void injectMReaderConfigurationModel(BtResetHomeFragment instance, ReaderConfigurationModel mReaderConfigurationModel) {
        instance.mReaderConfigurationModel = mReaderConfigurationModel;
    }
}

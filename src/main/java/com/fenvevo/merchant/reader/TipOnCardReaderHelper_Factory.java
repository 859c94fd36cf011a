/*
 * Builds a TipOnCardReaderHelper each time get() runs. It reads a ReaderPreferencesManager and an
 * IdentityModel from the two a_2 fields and passes them to the helper's constructor through
 * newInstance().
 */
package com.fenvevo.merchant.reader;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import u8.a_2;

public final class TipOnCardReaderHelper_Factory implements a_2 {
    private final a_2 identityModelProvider;
    private final a_2 readerPreferencesManagerProvider;

    /**
     * The first argument fills readerPreferencesManagerProvider and the second fills
     * identityModelProvider, the reverse of the field declaration order. Callers must follow the
     * parameter order, not the fields.
     */
    public TipOnCardReaderHelper_Factory(a_2 provider, a_2 provider2) {
        this.readerPreferencesManagerProvider = provider;
        this.identityModelProvider = provider2;
    }

    @Override
    public TipOnCardReaderHelper get() {
        return newInstance((ReaderPreferencesManager) this.readerPreferencesManagerProvider.get(), (IdentityModel) this.identityModelProvider.get());
    }

    public static TipOnCardReaderHelper_Factory create(a_2 provider, a_2 provider2) {
        return new TipOnCardReaderHelper_Factory(provider, provider2);
    }

    public static TipOnCardReaderHelper newInstance(ReaderPreferencesManager readerPreferencesManager, IdentityModel identityModel) {
        return new TipOnCardReaderHelper(readerPreferencesManager, identityModel);
    }
}

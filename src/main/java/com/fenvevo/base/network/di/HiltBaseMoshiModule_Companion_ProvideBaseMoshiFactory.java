package com.fenvevo.base.network.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory implements Provider {
    @Override
    public Moshi get() {
        return provideBaseMoshi();
    }

    /**
     * One shared factory, created lazily by the holder class.
     */
    public static HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory create() {
        return InstanceHolder.getInstance();
    }

    /**
     * Static so callers can skip the factory instance. Each call asks the companion module again,
     * so any caching lives there. The result passes through Preconditions.checkNotNullFromProvides first.
     */
    public static Moshi provideBaseMoshi() {
        Moshi action = HiltBaseMoshiModule.Companion.provideBaseMoshi();
        Preconditions.checkNotNullFromProvides(action);
        return action;
    }

    public static final class InstanceHolder {
        private static final HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory INSTANCE = new HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory();

        private InstanceHolder() {
        }

        public static HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory getInstance() {
            return INSTANCE;
        }
    }
}

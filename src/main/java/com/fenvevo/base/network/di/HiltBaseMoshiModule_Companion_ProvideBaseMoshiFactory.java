package com.fenvevo.base.network.di;

import q5.l0_2;

import app.ride.util.b_2;

import u8.a_2;

public final class HiltBaseMoshiModule_Companion_ProvideBaseMoshiFactory implements a_2 {
    @Override
    public l0_2 get() {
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
     * so any caching lives there. The result passes through b_2.c first.
     */
    public static l0_2 provideBaseMoshi() {
        l0_2 action = HiltBaseMoshiModule.Companion.provideBaseMoshi();
        b_2.c(action);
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

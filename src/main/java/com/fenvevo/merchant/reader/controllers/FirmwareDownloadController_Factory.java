/*
 * Produces a new FirmwareDownloadController on each get() call, wiring in the NetworkUtils taken
 * from its single a_2 field. newInstance() lets a caller that already holds a NetworkUtils build
 * the controller directly.
 */
package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.util.NetworkUtils;

import u8.a_2;

public final class FirmwareDownloadController_Factory implements a_2 {
    private final a_2 networkUtilsProvider;

    public FirmwareDownloadController_Factory(a_2 provider) {
        this.networkUtilsProvider = provider;
    }

    @Override
    public FirmwareDownloadController get() {
        return newInstance((NetworkUtils) this.networkUtilsProvider.get());
    }

    public static FirmwareDownloadController_Factory create(a_2 provider) {
        return new FirmwareDownloadController_Factory(provider);
    }

    public static FirmwareDownloadController newInstance(NetworkUtils networkUtils) {
        return new FirmwareDownloadController(networkUtils);
    }
}

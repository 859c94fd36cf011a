/*
 * Gathers what a UsbDiscoveryController needs: the Android Context and UsbManager, an event bus
 * wrapper, reader OS utilities, a Solo USB identifier, a USB permission check and a coroutine
 * dispatcher provider. The constructor fills seven raw Provider fields once, and each get()
 * resolves all seven, casts them and builds a fresh controller through newInstance(). The static
 * create() and newInstance() let callers either keep this factory or construct the controller
 * directly.
 */
package com.fenvevo.merchant.reader.controllers;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissions;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Provider;

public final class UsbDiscoveryController_Factory implements Provider {
    private final Provider checkUsbPermissionsUseCaseProvider;
    private final Provider contextProvider;
    private final Provider dispatcherProvider;
    private final Provider eventBusWrapperProvider;
    private final Provider readerOsUtilsProvider;
    private final Provider soloUsbIdentifierProvider;
    private final Provider usbManagerProvider;

    /**
     * The seven parameters map by position to context, usbManager, eventBus, readerOsUtils,
     * soloUsbIdentifier, checkUsbPermissions and dispatcher. Since Provider is raw, a swapped
     * argument compiles and only fails as a ClassCastException once get() runs.
     */
    public UsbDiscoveryController_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.contextProvider = provider;
        this.usbManagerProvider = provider2;
        this.eventBusWrapperProvider = provider3;
        this.readerOsUtilsProvider = provider4;
        this.soloUsbIdentifierProvider = provider5;
        this.checkUsbPermissionsUseCaseProvider = provider6;
        this.dispatcherProvider = provider7;
    }

    @Override
    public UsbDiscoveryController get() {
        // Every provider is queried on every call, in parameter order. If any of them throws, the
        // exception propagates and no controller is created.
        return newInstance((Context) this.contextProvider.get(), (UsbManager) this.usbManagerProvider.get(), (EventBusWrapper) this.eventBusWrapperProvider.get(), (ReaderOSUtils) this.readerOsUtilsProvider.get(), (SoloUsbIdentifier) this.soloUsbIdentifierProvider.get(), (CheckUsbPermissions) this.checkUsbPermissionsUseCaseProvider.get(), (CoroutinesDispatcherProvider) this.dispatcherProvider.get());
    }

    public static UsbDiscoveryController_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new UsbDiscoveryController_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static UsbDiscoveryController newInstance(Context context, UsbManager usbManager, EventBusWrapper eventBusWrapper, ReaderOSUtils readerOSUtils, SoloUsbIdentifier soloUsbIdentifier, CheckUsbPermissions checkUsbPermissions, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        return new UsbDiscoveryController(context, usbManager, eventBusWrapper, readerOSUtils, soloUsbIdentifier, checkUsbPermissions, coroutinesDispatcherProvider);
    }
}

// Stand-in for the card-payment SDK's reader-core ReaderParameters, which is not part of this
// source tree. Only the fields the tree reads.
package com.fenvevo.reader.core.model;

import java.util.UUID;

import app.cardreader.ReaderConnectionType;

/** How to reach one card reader and which timing rules apply to it. */
public class ReaderParameters {
    /** Bluetooth MAC address of the reader. */
    public String a_3;
    /** GATT service of the reader model (see app.ble.BleUuids). */
    public UUID serviceUuid;
    /** Reader flags that make bonding wait (e, f) and keep the transport's mode (d, e, f). */
    public boolean d;
    public boolean e;
    public boolean f;
    public ReaderConnectionType g;
    /** Init timeout of 20 s (long) or 6 s (medium) instead of the per-model default. */
    public boolean useLongInitTimeout;
    public boolean useMediumInitTimeout;
}

// Stand-in for the card-payment SDK's BtSmartGarneTecTransport (the BLE transport of PIN+/Solo
// readers), which is not part of this source tree. The tree only names the type and sets its
// mode flag; nothing in it builds one, so service and characteristic selection stays abstract.
package com.fenvevo.reader.core.garnetec.transport;

import android.content.Context;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.model.ReaderParameters;

import app.ble.transport.GattTransport;
import app.ble.transport.TransportListener;

public abstract class BtSmartGarneTecTransport extends GattTransport {
    /** Set once device info shows firmware that takes the newer transport mode. */
    public boolean w;

    public BtSmartGarneTecTransport(Context context, TransportListener listener, ReaderParameters readerParameters, RemoteConfig remoteConfig, CardReaderManager cardReaderManager) {
        super(context, listener, readerParameters, remoteConfig, cardReaderManager);
    }
}

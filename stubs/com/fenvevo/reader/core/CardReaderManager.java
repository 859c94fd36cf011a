// Stand-in for the card-payment SDK's reader-core CardReaderManager, which is not part of this
// source tree. Only the members the tree calls: the event bus, the build flags, the attached
// device and its listener, and the sink for transport events.
package com.fenvevo.reader.core;

import com.fenvevo.base.common.config.BuildConfiguration;

import org.greenrobot.eventbus.EventBus;

import app.cardreader.DeviceMap;
import app.device.OnDeviceAttachedListener;
import app.reader.ReaderDevice;

public class CardReaderManager {
    /** Where the BLE transport reports connection events (as a DeviceMap of key/values). */
    public final Tracker b;
    public final BuildConfiguration buildInfo;
    public final EventBus eventBus;
    /** The reader whose link came up last. */
    public ReaderDevice attachedDevice;
    public OnDeviceAttachedListener deviceAttachedListener;

    public CardReaderManager(EventBus eventBus, BuildConfiguration buildInfo) {
        this.eventBus = eventBus;
        this.buildInfo = buildInfo;
        this.b = new Tracker(eventBus);
    }

    /** Posts each transport event on the manager's event bus. */
    public static final class Tracker {
        private final EventBus eventBus;

        public Tracker(EventBus eventBus) {
            this.eventBus = eventBus;
        }

        public void d(DeviceMap event) {
            eventBus.post(event);
        }
    }
}

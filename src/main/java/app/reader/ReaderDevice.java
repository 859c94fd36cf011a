package app.reader;

import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.Devices.GarneTecReaderDevice;
import com.fenvevo.reader.core.Devices.GarneTecReaderThread;
import com.fenvevo.reader.core.model.CardReaderDeviceInfo;
import com.fenvevo.reader.core.garnetec.GarneTecAdapter;

public abstract class ReaderDevice {

    public DeviceId deviceId;
    public int state;
    public boolean ready;
    public ReaderListener listener;
    public CardReaderManager cardReaderManager;


    public abstract boolean isConnected();

    public abstract CardReaderDeviceInfo getDeviceInfo();

    /**
     * The listener is cleared first, so no callbacks arrive during teardown. The cast means only
     * GarneTecReaderDevice instances can call this. Nulling the fields makes a repeat call a no-op.
     * State becomes 3 only if a reader thread was running.
     */
    public final void disconnect() {
        this.listener = null;
        final GarneTecReaderDevice deviceSumUp = (GarneTecReaderDevice) this;
        boolean fromStateStarted = false;
        GarneTecReaderThread runnable = deviceSumUp.readerThread;
        if (runnable != null) {
            runnable.stopRequested = true;
            deviceSumUp.readerThread = null;
            fromStateStarted = true;
        }
        GarneTecAdapter garneTecAdapter = deviceSumUp.garneTecAdapter;
        if (garneTecAdapter != null) {
            garneTecAdapter.usbLayer.close();
            deviceSumUp.garneTecAdapter = null;
        }
        if (fromStateStarted) {
            this.state = 3;
        }
    }
}

/*
 * Single-method callback that hands a ReaderDevice to its implementer.
 */
package app.device;

import app.reader.ReaderDevice;

public interface OnDeviceAttachedListener {
    void onDeviceAttached(ReaderDevice device);
}

// Stand-in for the card-payment SDK's reader-core CardReaderDeviceInfo, which is not part of this
// source tree. The tree only names the type (ReaderDevice.getDeviceInfo()); no member is used.
package com.fenvevo.reader.core.model;

public class CardReaderDeviceInfo {
}

// Stand-in for the card-payment SDK's reader-core CardReaderDeviceInfo, which is not part of this
// source tree. The tree only names the type (ReaderDevice.getDeviceInfo()); no member is used.
// GarneTecDeviceInfo is the info of the one reader model there is.
package com.fenvevo.reader.core.model;

public class CardReaderDeviceInfo {
}

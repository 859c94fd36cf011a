/*
 * Lists the kinds of card reader device a DeviceId can belong to.
 */
package app.reader;

public enum DeviceType {
    TYPE_UNKNOWN, TYPE_SUMUP;

    DeviceType() {
    }
}

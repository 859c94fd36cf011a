/*
 * The two ways a reader can be linked: by cable or by Bluetooth Low Energy.
 */
package app.cardreader;

public enum ReaderConnectionType {
   CABLE,
   BLUETOOTH_SMART;

   private ReaderConnectionType() {
   }
}

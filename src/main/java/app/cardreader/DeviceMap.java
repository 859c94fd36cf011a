/*
 * Wraps a raw HashMap so it can travel as one value.
 */
package app.cardreader;

import java.util.HashMap;

public final class DeviceMap {
   public final HashMap map;

   public DeviceMap(HashMap map) {
      this.map = map;
   }
}

/*
 * Holds a reader command decoded from Base64 along with its timeout, and prints the bytes as hex.
 */
package app.cardreader;

import android.util.Base64;

import app.util2.ByteUtils;

public final class Command {
   public final int timeout;
   public final byte[] commandBytes;

   public Command(String encodedCommand, int timeout) {
      this.timeout = timeout;
      // Flag value 2 is Base64.NO_WRAP; malformed input makes decode throw
      // IllegalArgumentException, so no Command is created.
      this.commandBytes = Base64.decode(encodedCommand, 2);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("CommandWithTimeout{mCommandBytes=");
      String hex = ByteUtils.bytesToHexOrNull(this.commandBytes);
      return builder.append(hex).append(", mTimeout=").append(this.timeout).append('}').toString();
   }
}

/*
 * Checked exception that keeps the failing Status so callers can inspect it.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
   public final Status status;

   public ApiException(Status status) {
      // The message is g, a colon, then h, or empty when h is null.
      super(status.g + ": " + (status.h == null ? "" : status.h));
      this.status = status;
   }
}

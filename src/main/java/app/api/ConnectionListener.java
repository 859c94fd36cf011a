/*
 * Callback contract for a connection that becomes established or is suspended with an integer
 * cause.
 */
package app.api;

public interface ConnectionListener {
   void onConnectionSuspended(int cause);

   void onConnected();
}

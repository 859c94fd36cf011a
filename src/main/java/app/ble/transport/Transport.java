/*
 * Operations a reader link offers: readiness check, send, command resend, disconnect and close.
 */
package app.ble.transport;

public interface Transport {
    void disconnect();

    boolean isBluetoothReady();

    void resendCommand();

    void send(final byte[] payload);

    void close();
}

/*
 * Callbacks a transport raises to its owner: readiness, disconnection, fatal errors, reader sleep,
 * init timeout control, received payloads and sent messages.
 */
package app.ble.transport;

public interface TransportListener {
    void onTransportReady();

    void onTransportDisconnected();

    void onFatalTransportError();

    void onReaderSleeping(boolean sleeping);

    void installInitTimeout();

    void cancelInitTimeout();

    void onReceive(final byte[] response);

    void onMessageSent();
}

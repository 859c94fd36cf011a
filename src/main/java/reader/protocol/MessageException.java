/*
 * Unchecked parse failure. The bytes field stays null unless the two-argument constructor stores
 * the raw message.
 */
package reader.protocol;

public final class MessageException extends RuntimeException {
    public MessageException(String message, byte[] msg) {
        super(message);
        bytes = msg;
    }

    public MessageException(String message) {
        super(message);
    }

    public byte[] bytes;
}

/*
 * A type-18 Message2 carrying a Tag, together with a static helper that frames a hex payload
 * string.
 */
package commands;

import app.ble.CoroutineHooks;
import app.callback.AbstractByteCallback;
import app.util2.ByteUtils;

public final class TagCommand extends Message2 {
    public final Tag tag;

    public TagCommand(Tag tag, AbstractByteCallback ctx) {
        super(18, ctx);
        this.tag = tag;
    }

    // Frames the payload with two length prefixes around a fixed header.
    public static String buildEnvelope(int length, String payload) {
        // The outer prefix encodes length plus 6 and the inner one encodes length itself, so a
        // length of 4 produces prefixes for 10 and 4.
        String prefix = ByteUtils.bytesToHex(CoroutineHooks.toBleBytes(6 + length));
        String middle = ByteUtils.bytesToHex(CoroutineHooks.toBleBytes(length));
        return prefix + "01011EABAB" + middle + payload;
    }
}

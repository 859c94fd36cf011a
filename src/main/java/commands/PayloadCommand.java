/*
 * A type-2 Message2 that wraps a CardCommand, and toString reports the formatted type and the
 * payload's data bytes as hex. toString reads payload.data directly, so a null payload makes it
 * throw NullPointerException.
 */
package commands;

import cardreader.CardCommand;
import enums.TypeNames;
import app.callback.AbstractByteCallback;
import app.util2.ByteUtils;

public final class PayloadCommand extends Message2 {
    public final CardCommand payload;

    public PayloadCommand(AbstractByteCallback ctx, CardCommand payload) {
        super(2, ctx);
        this.payload = payload;
    }

    @Override
    public final String toString() {
        return PayloadCommand.class.getSimpleName() +
                "{" +
                "Type=" + TypeNames.formatType(type) +
                ", Command=" + ByteUtils.bytesToHexOrNull(payload.data) +
                "}";
    }
}

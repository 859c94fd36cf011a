/*
 * A Message2 that carries raw command bytes. toString uses getClass, so subclasses such as
 * FlaggedCommand print their own simple name together with the formatted type and the bytes as
 * hex.
 */
package commands;

import enums.TypeNames;
import app.callback.AbstractByteCallback;
import app.util2.ByteUtils;

public class Command extends Message2 {
    public final byte[] data;

    public Command(int type, AbstractByteCallback context, byte[] data) {
        super(type, context);
        this.data = data;
    }

    @Override
    public final String toString() {
        String className = this.getClass().getSimpleName();
        return className + "{Type=" + TypeNames.formatType(this.type) + ", Command=" + ByteUtils.bytesToHexOrNull(this.data) + "}";
    }
}

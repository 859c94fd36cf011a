/*
 * Base message holding an integer type code and its AbstractByteCallback. Subclasses such as
 * PayloadCommand pass a fixed type.
 */
package commands;

import app.callback.AbstractByteCallback;

public class Message2 {
    public final int type;
    public final AbstractByteCallback context;

    public Message2(int type, AbstractByteCallback context) {
        this.type = type;
        this.context = context;
    }
}

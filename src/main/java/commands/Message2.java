package commands;

import format.NumberFormatter;

/**
 * Base for outgoing messages: a numeric type code plus the context object it was created with.
 */
public class Message2 {
    public final int type;
    public final NumberFormatter context;

    public Message2(int type, NumberFormatter context) {
        this.type = type;
        this.context = context;
    }
}

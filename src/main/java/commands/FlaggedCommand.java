/*
 * A Command fixed to type 12 that adds one boolean flag, and it hands the data bytes and callback
 * to Command unchanged.
 */
package commands;

import app.reader.GarneTecResponseHandler;

public final class FlaggedCommand extends Command {
    public final boolean flag;

    public FlaggedCommand(byte[] data, boolean flag, GarneTecResponseHandler context) {
        super(12, context, data);
        this.flag = flag;
    }
}

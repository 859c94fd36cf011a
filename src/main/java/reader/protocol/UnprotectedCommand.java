/*
 * Value object for one unprotected reader command. Equality and the hash cover type, command data
 * and timeout, and toString shows the Base64 command data as hex.
 */
package reader.protocol;

import android.util.Base64;
import app.util2.ByteUtils;

public final class UnprotectedCommand {
    public int appTimeout;
    public String commandData;
    public CommandType type;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || UnprotectedCommand.class != obj.getClass()) {
            return false;
        }
        UnprotectedCommand unprotectedCommand = (UnprotectedCommand) obj;
        // A null commandData throws NullPointerException here, as it also does in hashCode.
        if (appTimeout != unprotectedCommand.appTimeout || !commandData.equals(unprotectedCommand.commandData)) {
            return false;
        }
        return type == unprotectedCommand.type;
    }

    @Override
    public final int hashCode() {
        return (this.type.hashCode() * 31 + this.commandData.hashCode()) * 31 + this.appTimeout;
    }

    @Override
    public final String toString() {
        // Decodes with the default Base64 flags; malformed data throws IllegalArgumentException.
        return "UnprotectedCommand{mType='" + this.type + '\'' + ", mCommandData='" + ByteUtils.bytesToHex(Base64.decode(this.commandData, 0)) + '\'' + ", mAppTimeout='" + this.appTimeout + '\'' + '}';
    }
}

/*
 * A type-10 message whose constructor builds its command bytes up front from a count and an
 * optional array of three ints. Without the array, one fixed hex template is used with the count
 * spliced in. With the array, a second template interleaves the three values, each one encoded by
 * hexValueAt. The finished hex string is converted to bytes once and stored in cmd.
 */
package commands;

import app.reader.GarneTecResponseHandler;
import app.util2.ByteUtils;

public final class TripleCommand extends Message2 {

    public final int[] values;
    public final byte[] cmd;

    public TripleCommand(int cnt, int[] values, GarneTecResponseHandler ctx) {
        super(10, ctx);
        this.values = values;
        // A null array is allowed and selects the first template. Any non-null array whose length
        // is not 3 throws here, before any bytes are built.
        if ((values != null) && (values.length != 3)) {
            throw new IllegalStateException("Only supporting fixed size of 3. Code edition necessary for more flexibility.");
        }

        // The count is encoded with the same intToBytes arguments that hexValueAt uses for each
        // value.
        byte[] countBytes = ByteUtils.intToBytes(cnt, 4, 4);
        String cmdHex = null;
        // Hex-encoded command; the three values are only inserted when given.
        if (values == null) {
            cmdHex = "001E00011D001AC004" + ByteUtils.bytesToHexOrNull(countBytes) + "E112C50400000064C504000000C8C5040000012C";
        } else {
            String countHex = ByteUtils.bytesToHexOrNull(countBytes);
            String value1 = hexValueAt(0);
            String value2 = hexValueAt(1);
            String value3 = hexValueAt(2);
            cmdHex = new StringBuilder("002D00011D0029C004").append(countHex).append("E021EA09C3010AC404").append(value1).append("EA09C3010FC404")
                    .append(value2)
                    .append("EA09C30114C404").append(value3)
                    .toString();
        }

        byte[] cmdBytes = ByteUtils.hexToBytes(cmdHex);

        this.cmd = cmdBytes;
    }


    /**
     * Reads this.values, so it depends on that field being assigned first, as the constructor
     * does. It encodes 0 when values is null and throws ArrayIndexOutOfBoundsException for an
     * index outside 0 to 2.
     */
    public final String hexValueAt(int index) {
        int value = 0;
        int[] valueArray = this.values;
        if (valueArray != null) {
            value = valueArray[index];
        }
        String hex = ByteUtils.bytesToHexOrNull(ByteUtils.intToBytes(value, 4, 4));
        return hex;
    }
}

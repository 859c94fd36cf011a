/*
 * Builds two ordinal-indexed tables at class load. statusMap sends SoloPrinterStatus ordinal 1 to
 * 1 and ordinal 0 to 2. commandStatusMap sends PrinterStatus ordinal 0 to 1. Every other slot
 * reads 0.
 */
package reader.protocol;

import com.fenvevo.reader.core.garnetec.model.PrinterStatus;
import com.fenvevo.reader.core.garnetec.model.SoloPrinterStatus;

/** Switch lookup tables over status and command status ordinals. */
public abstract class StatusCodeMaps {
    public static final int[] statusMap;
    public static final int[] commandStatusMap;

    static {
        // Needs at least two SoloPrinterStatus values. With fewer, the index error escapes the
        // catch and class loading fails.
        int[] map = new int[SoloPrinterStatus.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        statusMap = map;
        int[] commandMap = new int[PrinterStatus.values().length];
        try {
            commandMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        commandStatusMap = commandMap;
    }
}

/*
 * Shares two DecimalFormat instances that use root-locale symbols, so the separator is a dot.
 */
package app.remote;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class NumberFormats {
    /**
     * Prints exactly six decimals with no leading zero: 0.5 becomes .500000.
     */
    public static final DecimalFormat preciseFormat = new DecimalFormat(".000000", DecimalFormatSymbols.getInstance(Locale.ROOT));

    public static final DecimalFormat truncatingFormat;

    static {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
        truncatingFormat = new DecimalFormat(".##", symbols);
        // Keeps at most two decimals and cuts toward zero: 1.239 gives 1.23.
        truncatingFormat.setRoundingMode(RoundingMode.DOWN);
    }
}

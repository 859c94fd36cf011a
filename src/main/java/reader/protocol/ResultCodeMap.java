package reader.protocol;

import util.ArrayFactory;

/** Switch lookup table over result code ordinals. */
public abstract class ResultCodeMap {
    /**
     * Slots that are never assigned stay 0. The array needs at least 5 slots, or the static block
     * throws.
     */
    public static final int[] statusMapping = new int[ArrayFactory.values(8).length];

    static {
        // Catching only NoSuchFieldError lets a missing constant skip its entry without failing
        // class initialisation.
        try {
            statusMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMapping[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMapping[4] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

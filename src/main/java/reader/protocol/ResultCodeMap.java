package reader.protocol;

/** Switch lookup table over result code ordinals. */
public abstract class ResultCodeMap {
    /**
     * One slot per tip status, EnterTipResponse's codes 1 to 8 at code - 1. Slots that are never
     * assigned stay 0.
     */
    public static final int[] statusMapping = new int[8];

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

/*
 * Holds five boolean card status flags, which are false until assigned, along with single-bit mask
 * constants from 0x1 to 0x80.
 */
package reader.protocol;

public final class CardStatus {
    static final int CARD_AVAILABLE_MASK = 0x1;
    static final int TRACK3_AVAILABLE_MASK = 0x4;
    static final int TRACK2_AVAILABLE_MASK = 0x8;
    static final int TRACK1_AVAILABLE_MASK = 0x10;
    static final int CHIP_SOURCE_MASK = 0x40;
    static final int MAGNETIC_STRIPE_SOURCE_MASK = 0x80;

    public boolean responseStatusOk;
    public boolean chipCardAvailable;
    public boolean magneticStripeSource;
    public boolean chipSource;
    public boolean cardMute;

    @Override
    public final String toString() {
        // The track entries print the constant false, since no field stores track availability.
        // The masks print in decimal, so 0x80 shows as 128 and 0x10 as 16.
        return "CardStatus{" +
                "mResponseStatusOk=" + responseStatusOk +
                ", mChipCardAvailable=" + chipCardAvailable +
                ", mMagneticStripeSource=" + magneticStripeSource +
                ", mChipSource=" + chipSource +
                ", mTrack1Available=" + false +
                ", mTrack2Available=" + false +
                ", mTrack3Available=" + false +
                ", mCardMute=" + cardMute +
                ", mCardAvailableMask=" + CARD_AVAILABLE_MASK +
                ", mTrack3AvailableMask=" + TRACK3_AVAILABLE_MASK +
                ", mTrack2AvailableMask=" + TRACK2_AVAILABLE_MASK +
                ", mTrack1AvailableMask=" + TRACK1_AVAILABLE_MASK +
                ", mChipSourceMask=" + CHIP_SOURCE_MASK +
                ", mMagneticStripeSourceMask=" + MAGNETIC_STRIPE_SOURCE_MASK +
                '}';
    }
}

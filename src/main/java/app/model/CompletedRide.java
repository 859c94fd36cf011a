/*
 * Immutable record of one finished ride: ride and car numbers, start and end times as longs, and
 * two address strings. equals compares all six fields, while hashCode and toString also fold in
 * the fixed ride type and driver.
 */
package app.model;

import app.model.RideType;

// Ride type and driver are fixed: STREET and driver 1.
public final class CompletedRide {

    public final int    ride;
    public final int    car;
    public final long   startTime;
    public final long   endTime;

    public final String startAddress;
    public final String endAddress;

    public CompletedRide(
            final int     ride,
            final int     car,
            final long    startTime,
            final long    endTime,
            final String  startAddress,
            final String  endAddress) {

        this.ride         = ride;
        this.car          = car;
        this.startTime    = startTime;
        this.endTime      = endTime;
        this.startAddress = startAddress;
        this.endAddress   = endAddress;
    }

    /**
     * Both addresses of this instance are dereferenced, so equals throws NullPointerException when
     * either is null; a null argument just fails the instanceof test.
     */
    @Override
    public boolean equals(final Object object) {

        if (this == object) return true;

        return object instanceof CompletedRide && ride == ((CompletedRide) object).ride && car == ((CompletedRide) object).car && startTime == ((CompletedRide) object).startTime && endTime == ((CompletedRide) object).endTime && startAddress.equals(((CompletedRide) object).startAddress) && endAddress.equals(((CompletedRide) object).endAddress);
    }

    @Override
    public int hashCode() {

        final int result   = Integer.hashCode(ride) * 31;
        // RideType.STREET.hashCode() is the enum's identity hash, so this value, and the final
        // hash, can differ from one process to the next.
        final int withType = (RideType.STREET.hashCode() + result) * 31;
        // Each step multiplies by 31 and adds the next part: car, the fixed driver 1, startTime,
        // endTime, then startAddress; endAddress is added last with no further multiply.
        final int withStartAddress = (((((withType + Integer.hashCode(car)) * 31 + Integer.hashCode(1)) * 31 + Long.hashCode(startTime)) * 31
                + Long.hashCode(endTime)) * 31 + startAddress.hashCode()) * 31;

        return endAddress.hashCode() + withStartAddress;
    }

    @Override
    public String toString() {

        final RideType type = RideType.STREET;

        return "CompletedRide(ride=" + ride + ", type=" + type + ", car=" + car + ", driver=1, startTime=" + startTime + ", endTime="
                + endTime + ", startAddress=" + startAddress + ", endAddress=" + endAddress + ")";
    }
}

/*
 * Immutable latitude and longitude pair with value equality: equals and hashCode both work from
 * the two doubles, so equal points hash alike. Its Companion returns the PositionSerializer
 * through serializer().
 */
package app.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class Position {

    // Properties

    public static final TimeSerializerProvider Companion = new TimeSerializerProvider();
    public final double latitude;
    public final double longitude;

    // Initialization

    public Position(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The no-argument form places the point at 0.0, 0.0.
     */
    public Position() {
        this(0.0, 0.0);
    }

    // Methods

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Position)) {
            return false;
        }

        Position that = (Position) other;
        // Double.compare counts NaN equal to NaN and tells 0.0 from -0.0, which matches how
        // Double.hashCode treats them.
        return Double.compare(this.latitude, that.latitude) == 0
                && Double.compare(this.longitude, that.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(latitude);
        result = result * 31 + Double.hashCode(longitude);
        return result;
    }

    @Override
    public final String toString() {
        return "Position(latitude=" + latitude + ", longitude=" + longitude + ")";
    }
}

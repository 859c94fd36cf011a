/*
 * Pairs a pixel count with a dp value; both take part in equals, hashCode and toString.
 */
package app.model;

public final class UnitMeasurement {

    public final int   px;
    public final float dp;

    public UnitMeasurement(final int px, final float dp) {

        this.px = px;
        this.dp = dp;
    }

    /**
     * Float.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, matching
     * Float.hashCode.
     */
    @Override
    public boolean equals(final Object object) {

        if (this == object) return true;
        if (!(object instanceof UnitMeasurement)) return false;

        if (px != ((UnitMeasurement) object).px) return false;
        return Float.compare(dp, ((UnitMeasurement) object).dp) == 0;
    }

    @Override
    public int hashCode() {

        final int result = Integer.hashCode(px) * 31;

        return Float.hashCode(dp) + result;
    }

    @Override
    public String toString() {

        // Formatted as Dp formats itself: the value with a ".dp" suffix.
        final String dpText = Float.isNaN(dp) ? "Dp.Unspecified" : dp + ".dp";

        // Example: px 3 and dp 1.5 give "UnitMeasurement(px=3, dp=1.5.dp)".
        return "UnitMeasurement(px=" + px + ", dp=" + dpText + ")";
    }
}

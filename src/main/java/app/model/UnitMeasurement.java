package app.model;

import androidx.compose.ui.unit.Dp;

public final class UnitMeasurement {

    /**
     * px and dp are stored independently; nothing checks that they describe the same size.
     */
    public final int   px;
    public final float dp;

    public UnitMeasurement(final int px, final float dp) {

        this.px = px;
        this.dp = dp;
    }

    @Override
    public boolean equals(final Object object) {

        if (this == object) return true;
        if (!(object instanceof UnitMeasurement)) return false;

        if (px != ((UnitMeasurement) object).px) return false;
        return Dp.equals_impl0(dp, ((UnitMeasurement) object).dp);
    }

    @Override
    public int hashCode() {

        final int result = Integer.hashCode(px) * 31;

        return Dp.hashCode_impl(dp) + result;
    }

    @Override
    public String toString() {

        // Formatted through Dp, so the unit suffix comes from Compose.
        final String dpText = Dp.toString_impl(dp);

        return "UnitMeasurement(px=" + px + ", dp=" + dpText + ")";
    }
}

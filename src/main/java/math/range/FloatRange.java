/*
 * Closed float interval. A range is invalid when its start is not at most its end. Any two invalid
 * ranges are equal, and every invalid range hashes to -1.
 */
package math.range;

public final class FloatRange implements ClosedRange {
    public final float _start;
    public final float _endInclusive;

    public FloatRange(float start, float endInclusive) {
        this._start = start;
        this._endInclusive = endInclusive;
    }

    public final boolean isInvalid() {
        // The negated <= also makes a NaN bound invalid: for FloatRange(NaN, 1), NaN <= 1 is
        // false, so the range is invalid.
        return !(this._start <= this._endInclusive);
    }

    public final boolean lessOrEqual(Comparable a, Comparable b) {
        // Both arguments must be Number instances; anything else throws ClassCastException.
        return ((Number) a).floatValue() <= ((Number) b).floatValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FloatRange) {
            if (!isInvalid() || !((FloatRange) obj).isInvalid()) {
                FloatRange floatRange = (FloatRange) obj;
                if (this._start != floatRange._start || this._endInclusive != floatRange._endInclusive) {
                    return false;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isInvalid()) {
            return -1;
        }
        // For a valid range (1, 2) the hash is Float.hashCode(2) + 31 * Float.hashCode(1).
        return Float.hashCode(this._endInclusive) + (Float.hashCode(this._start) * 31);
    }

    @Override
    public final String toString() {
        return this._start + ".." + this._endInclusive;
    }
}

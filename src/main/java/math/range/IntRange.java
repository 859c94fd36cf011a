/*
 * Inclusive int range built on IntProgression. Every range whose first is above its last is empty,
 * equals any other empty range and hashes to -1.
 */
package math.range;

public final class IntRange extends IntProgression {

    /**
     * Its start is above its end, so isEmpty is true.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    public final boolean contains(int value) {
        // Checks the bounds only and ignores step.
        return this.first <= value && value <= this.last;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            if (isEmpty() && ((IntRange) obj).isEmpty()) {
                return true;
            }
            IntRange intRange = (IntRange) obj;
            if (this.first != intRange.first || this.last != intRange.last) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // The range (2, 5) hashes to 5 + 2 * 31 = 67.
        return this.last + (this.first * 31);
    }

    @Override
    public final boolean isEmpty() {
        // Ignores step, so a descending range such as (5, 1, -1) still counts as empty.
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}

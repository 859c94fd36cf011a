/*
 * Yields first, first + step and so on. It stops after returning the value that equals
 * finalElement.
 */
package math.range;

import java.util.NoSuchElementException;
import devicehelpers.d0;

public final class IntProgressionIterator extends d0 {
    public final int finalElement;
    public boolean hasNext;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean z = true;
        // There is nothing to yield when stepping past the end in either direction. For (5, 3, 1),
        // hasNext is false and next starts at 3, so nextInt throws.
        if (step <= 0 ? first < last : first > last) {
            z = false;
        }
        this.hasNext = z;
        this.next = z ? first : last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
        // Reaching finalElement clears hasNext but still returns the value. So (1, 3, 1) yields 1,
        // 2, 3, and the next call throws.
        if (value != this.finalElement) {
            this.next = this.step + value;
        } else if (this.hasNext) {
            this.hasNext = false;
        } else {
            throw new NoSuchElementException();
        }
        return value;
    }
}

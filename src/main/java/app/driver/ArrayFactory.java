/*
 * Supplies a fresh array with one slot per source flow; MergedFlow passes it, with kind 0, to
 * CombineFlows.combine, presumably to hold each source's latest value.
 */
package app.driver;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public final class ArrayFactory implements Function0 {
    public final int kind;

    public final Flow[] sources;

    public ArrayFactory(Flow[] flows, int kind) {
        this.kind = kind;
        this.sources = flows;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 all give an Object[] and any other kind gives a Long[]. Three sources give
        // three slots, and an empty sources array gives an empty array.
        switch (this.kind) {
            case 0:
                return new Object[this.sources.length];
            case 1:
                return new Object[this.sources.length];
            case 2:
                return new Object[this.sources.length];
            case 3:
                return new Object[this.sources.length];
            default:
                return new Long[this.sources.length];
        }
    }
}

/*
 * Re-runs DiscountKt.DiscountValue with the arguments captured at construction, so Compose can
 * call it again as a two-argument function; only the composer argument is used and the second
 * invoke argument is ignored.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DoubleValueRecompose implements kotlin.jvm.functions.Function2 {
    public final Double initial;
    public final double min;
    public final double max;
    public final String label;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function2 content;
    public final boolean readOnly;
    public final kotlin.jvm.functions.Function0 onAction;
    /**
     * The changed flags DiscountValue was called with; invoke ORs in bit 0, the bit the shown
     * composable bodies pass to shouldExecute, before updateChangedFlags, marking the repeat call
     * as forced.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public DoubleValueRecompose(final Double initial, final double min, final double max, final String label, final boolean enabled, final kotlin.jvm.functions.Function2 content, final boolean readOnly, final kotlin.jvm.functions.Function0 onAction, final int changedFlags, final int changedFlags2) {
        this.initial = initial;
        this.min = min;
        this.max = max;
        this.label = label;
        this.enabled = enabled;
        this.content = content;
        this.readOnly = readOnly;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(final Object o, Object o2) {
        final Composer composer = (Composer) o;

        DiscountKt.DiscountValue(this.initial, this.min, this.max, this.label, this.enabled, this.content, this.readOnly, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Builds the bottom button row of the integer value overlay the same way CashValueContent does for
 * cash: SimpleButtonsBottom gets two remembered composable lambdas. The dismiss slot comes from
 * ActionButtonContent with variant 2, which lands in its default integer branch, and the value
 * slot comes from IntegerValueContent3. The captured fields are only handed on, and the
 * MutableLongState is shared with IntegerValueContent3.
 */
package ui.overlay.keyboard;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import ui.overlay.layout.SimpleButtonsBottomKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class IntegerValueContent implements Function2 {
    public final Function0 $action;
    public final Function1 $customContent;
    /**
     * Forwarded to both slots: it disables the dismiss button and goes to IntegerValueContent3 as
     * its third argument.
     */
    public final boolean $disabled;
    public final long $maxValue;
    /**
     * A String, passed to IntegerValueContent3 as its second argument.
     */
    public final String $minValue;
    /**
     * A long, passed to IntegerValueContent3 after $maxValue.
     */
    public final long $onValueChange;
    public final String $placeholder;
    public final Function1 $suffix;
    public final MutableLongState $valueState;

    public IntegerValueContent(Function0 action, String placeholder, boolean disabled, Function1 customContent, String minValue, long maxValue, long onValueChange, Function1 suffix, MutableLongState valueState) {
        this.$action = action;
        this.$placeholder = placeholder;
        this.$disabled = disabled;
        this.$customContent = customContent;
        this.$minValue = minValue;
        this.$maxValue = maxValue;
        this.$onValueChange = onValueChange;
        this.$suffix = suffix;
        this.$valueState = valueState;
    }

    @Override // functions.ComposableContent
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Integer) obj2).intValue();
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1900029907, flags, -1, "eu.samplevendor.taxi_tablet.ui.overlay.keyboard.IntegerValue.<anonymous> (IntegerValue.kt:74)");
            }
            // The key -1396851804 for the dismiss slot equals the trace key of
            // ActionButtonContent's integer branch; both lambdas are remembered, so recomposition
            // reuses them instead of rebuilding.
            SimpleButtonsBottomKt.SimpleButtonsBottom((java.util.List) CollectionsKt.listOf(new Function2[]{ComposableLambdaKt.rememberComposableLambda(-1396851804, true, new ActionButtonContent(this.$action, this.$placeholder, this.$disabled, 2), composer, 54), ComposableLambdaKt.rememberComposableLambda(-254504219, true, new IntegerValueContent3(this.$customContent, this.$minValue, this.$disabled, this.$maxValue, this.$onValueChange, this.$suffix, this.$valueState), composer, 54)}), null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Builds the bottom button row of the cash value overlay in one call: SimpleButtonsBottom gets a
 * list of two remembered composable lambdas. The first is the dismiss slot from
 * ActionButtonContent variant 0 and the second is the value slot from CashValueContent2. The
 * captured fields are only handed on; the MutableDoubleState goes to CashValueContent2, so the
 * entered amount is read and written there.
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
import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class CashValueContent implements Function2 {
    public final Function0 $action;
    public final boolean $disabled;
    /**
     * A double, passed on as CashValueContent2's fourth argument.
     */
    public final double $hintCustomContent;
    public final double $minValue;
    public final Function1 $onValueChange;
    public final String $placeholder;
    public final Function1 $suffix;
    /**
     * The same state object is handed to CashValueContent2, so both work on one live amount.
     */
    public final MutableDoubleState $valueState;

    public CashValueContent(Function0 action, String placeholder, boolean disabled, double minValue, Function1 onValueChange, double hintCustomContent, Function1 suffix, MutableDoubleState valueState) {
        this.$action = action;
        this.$placeholder = placeholder;
        this.$disabled = disabled;
        this.$minValue = minValue;
        this.$onValueChange = onValueChange;
        this.$hintCustomContent = hintCustomContent;
        this.$suffix = suffix;
        this.$valueState = valueState;
    }

    @Override // functions.ComposableContent
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Integer) obj2).intValue();
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117742542, flags, -1, "eu.samplevendor.taxi_tablet.ui.overlay.keyboard.CashValue.<anonymous> (CashValue.kt:78)");
            }
            // Each lambda is remembered under a fixed key, so recompositions reuse the same lambda
            // objects instead of creating new ones; 388437609 for the dismiss slot matches its
            // trace key in ActionButtonContent.
            SimpleButtonsBottomKt.SimpleButtonsBottom((java.util.List) CollectionsKt.listOf(new Function2[]{ComposableLambdaKt.rememberComposableLambda(388437609, true, new ActionButtonContent(this.$action, this.$placeholder, this.$disabled, 0), composer, 54), ComposableLambdaKt.rememberComposableLambda(-1553671446, true, new CashValueContent2(this.$minValue, this.$onValueChange, this.$disabled, this.$hintCustomContent, this.$suffix, this.$valueState), composer, 54)}), null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

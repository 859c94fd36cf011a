/*
 * Composable body that lays out a bottom button bar: it builds two remembered composable lambdas
 * and hands them as a list to SimpleButtonsBottom. The first, ActionButtonContent, receives
 * onClick, label and enabled with kind 1; the second, GemValueContent, receives enabled, value,
 * content and the three state holders. All editing state is owned by the caller and only passed
 * through.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.collections.CollectionsKt;
import ui.overlay.layout.SimpleButtonsBottomKt;

public final class DiscountValueComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final String label;
    public final boolean enabled;
    public final double value;
    public final kotlin.jvm.functions.Function2 content;
    /**
     * The three state holders are not read here; they are only forwarded to GemValueContent.
     */
    public final MutableDoubleState doubleState;
    public final MutableState stateValue;
    public final MutableIntState intState;

    public DiscountValueComposable(final kotlin.jvm.functions.Function0 onClick, final String label, final boolean enabled, final double value, final kotlin.jvm.functions.Function2 content, final MutableDoubleState doubleState, final MutableState stateValue, final MutableIntState intState) {
        this.onClick = onClick;
        this.label = label;
        this.enabled = enabled;
        this.value = value;
        this.content = content;
        this.doubleState = doubleState;
        this.stateValue = stateValue;
        this.intState = intState;
    }

    @Override
    public final Object invoke(final Object arg0, final Object arg1) {
        final Composer composer = (Composer) arg0;
        final int n = (int) arg1;
        // When the composer may skip, skipToGroupEnd keeps the bar from the last composition
        // instead of rebuilding the list.
        if (composer.shouldExecute((n & 0x3) != 0x2, n & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1681552240, n, -1, "eu.example.taxi_tablet.ui.overlay.keyboard.DiscountValue.<anonymous> (DiscountValue.kt:82)");
            }
            // rememberComposableLambda keeps one lambda instance per key across recompositions and
            // swaps in the newly built block, so SimpleButtonsBottom receives stable objects even
            // though new ActionButtonContent and GemValueContent instances are created on every
            // run.
            SimpleButtonsBottomKt.SimpleButtonsBottom((java.util.List) CollectionsKt.listOf(new kotlin.jvm.functions.Function2[]{ComposableLambdaKt.rememberComposableLambda(-1736914777, true, new ActionButtonContent(this.onClick, this.label, this.enabled, 1), composer, 54), ComposableLambdaKt.rememberComposableLambda(-1288799192, true, new GemValueContent(this.enabled, this.value, this.content, this.doubleState, this.stateValue, this.intState), composer, 54)}), null, composer, 6, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

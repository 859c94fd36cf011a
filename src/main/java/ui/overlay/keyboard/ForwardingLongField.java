/*
 * Replays a call to IntegerInputField with eight captured arguments and the saved changed and
 * defaults flags; the incoming int is read and dropped.
 */
package ui.overlay.keyboard;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ForwardingLongField implements Function2 {
    public final Long $defaultValue;
    public final String $hint;
    public final int $changed;
    public final int $defaults;
    public final long $maxValue;
    public final long $minValue;
    /**
     * A long, not a callback: IntegerInputField receives it as its fifth argument, after $step.
     */
    public final long $onValueChange;
    /**
     * The only callback captured here, passed last among the eight arguments.
     */
    public final Function1 $startValue;
    public final long $step;
    public final String $title;

    public ForwardingLongField(Long defaultValue, long minValue, long maxValue, long step, long onValueChange, String title, String hint, Function1 startValue, int changed, int defaults) {
        this.$defaultValue = defaultValue;
        this.$minValue = minValue;
        this.$maxValue = maxValue;
        this.$step = step;
        this.$onValueChange = onValueChange;
        this.$title = title;
        this.$hint = hint;
        this.$startValue = startValue;
        this.$changed = changed;
        this.$defaults = defaults;
    }

    @Override // functions.ComposableContent
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // $changed | 1 forces the replayed call, while $defaults is forwarded untouched so omitted
        // parameters stay at their defaults.
        IntegerInputFieldKt.IntegerInputField(this.$defaultValue, this.$minValue, this.$maxValue, this.$step, this.$onValueChange, this.$title, this.$hint, this.$startValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$defaults);
        return Unit.INSTANCE;
    }
}

/*
 * Replays a call to IntegerValue with fourteen captured arguments and three flag ints, ignoring
 * the int it is invoked with. The constructor takes the arguments in the order IntegerValue
 * receives them, and that order differs from the field declaration order. Any change to
 * IntegerValue's parameter list must therefore be mirrored in both the constructor and invoke.
 */
package ui.overlay.keyboard;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ExtendedFieldComposable implements Function2 {
    public final Function1 $action;
    public final Long $centsInput;
    /**
     * A String, passed as IntegerValue's seventh argument.
     */
    public final String $onValueChange;
    public final boolean $readOnly;
    public final Function1 $step;
    public final boolean $supplementaryText;
    /**
     * The four long fields are IntegerValue's second to fifth arguments, in the order
     * $allowNegative, $underlineColor, $visibleState, $suffix.
     */
    public final long $suffix;
    public final long $allowNegative;
    public final long $underlineColor;
    public final long $visibleState;
    public final String $textColor;
    public final String $critical;
    public final String $width;
    public final Function0 $underlineWidthPx;
    public final int $changed;
    public final int $changedExtra;
    public final int $defaults;

    public ExtendedFieldComposable(Long centsInput, long allowNegative, long underlineColor, long visibleState, long suffix, String textColor, String onValueChange, String critical, String width, boolean readOnly, Function1 action, Function1 step, boolean supplementaryText, Function0 underlineWidthPx, int changed, int changedExtra, int defaults) {
        this.$centsInput = centsInput;
        this.$allowNegative = allowNegative;
        this.$underlineColor = underlineColor;
        this.$visibleState = visibleState;
        this.$suffix = suffix;
        this.$textColor = textColor;
        this.$onValueChange = onValueChange;
        this.$critical = critical;
        this.$width = width;
        this.$readOnly = readOnly;
        this.$action = action;
        this.$step = step;
        this.$supplementaryText = supplementaryText;
        this.$underlineWidthPx = underlineWidthPx;
        this.$changed = changed;
        this.$changedExtra = changedExtra;
        this.$defaults = defaults;
    }

    @Override // functions.ComposableContent
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only $changed gets the extra 1 bit. $changedExtra goes through updateChangedFlags as
        // stored, and $defaults is passed untouched, so default-parameter handling matches the
        // first call.
        IntegerValueKt.IntegerValue(this.$centsInput, this.$allowNegative, this.$underlineColor, this.$visibleState, this.$suffix, this.$textColor, this.$onValueChange, this.$critical, this.$width, this.$readOnly, this.$action, this.$step, this.$supplementaryText, this.$underlineWidthPx, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changedExtra), this.$defaults);
        return Unit.INSTANCE;
    }
}

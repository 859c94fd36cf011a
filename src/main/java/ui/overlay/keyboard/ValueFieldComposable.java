/*
 * Replays a call to CashValue with ten captured arguments and a saved flags value, ignoring the
 * int it is invoked with; the constructor order matches the order in which CashValue receives
 * them.
 */
package ui.overlay.keyboard;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ValueFieldComposable implements Function2 {
    public final Function0 $action;
    /**
     * The two double fields are CashValue's second and third arguments, $allowNegative before
     * $underlineColor.
     */
    public final double $allowNegative;
    /**
     * A nullable Double, passed first to CashValue.
     */
    public final Double $centsInput;
    /**
     * Both Function1 fields are passed on: $onValueChange is CashValue's seventh argument and
     * $critical its eighth.
     */
    public final Function1 $onValueChange;
    public final boolean $readOnly;
    public final String $suffix;
    public final double $underlineColor;
    public final int $underlineWidthPx;
    public final String $visibleState;
    /**
     * Holds the changed flags, which the call at the end ORs with 1 and passes through
     * updateChangedFlags.
     */
    public final int $width;
    public final boolean $textColor;
    public final Function1 $critical;

    public ValueFieldComposable(Double centsInput, double allowNegative, double underlineColor, String visibleState, String suffix, boolean textColor, Function1 onValueChange, Function1 critical, boolean readOnly, Function0 action, int width, int underlineWidthPx) {
        this.$centsInput = centsInput;
        this.$allowNegative = allowNegative;
        this.$underlineColor = underlineColor;
        this.$visibleState = visibleState;
        this.$suffix = suffix;
        this.$textColor = textColor;
        this.$onValueChange = onValueChange;
        this.$critical = critical;
        this.$readOnly = readOnly;
        this.$action = action;
        this.$width = width;
        this.$underlineWidthPx = underlineWidthPx;
    }

    @Override // functions.ComposableContent
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        CashValueKt.CashValue(this.$centsInput, this.$allowNegative, this.$underlineColor, this.$visibleState, this.$suffix, this.$textColor, this.$onValueChange, this.$critical, this.$readOnly, this.$action, composer, RecomposeScopeImplKt.updateChangedFlags(this.$width | 1));
        return Unit.INSTANCE;
    }
}

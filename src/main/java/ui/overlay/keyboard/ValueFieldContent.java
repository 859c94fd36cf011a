/*
 * Restartable content lambda that calls NameValue again with the title, unit, start and end values
 * and the two callbacks it captured, so Compose can recompose that call on its own. changedFlags
 * goes through updateChangedFlags with bit 0 set, while extraFlags is passed unchanged as the
 * final argument.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class ValueFieldContent implements Function2{
    public final String  title;
    public final int  changedFlags;
    public final String  unit;
    public final int  endValue;
    public final Function1  onValueChange;
    public final Function0 onCancel;
    public final int startValue;
    /**
     * Passed as the last argument of NameValue without adjustment.
     */
    public final int extraFlags;

    public ValueFieldContent( final String title,  final String unit, final int startValue, final int endValue, final Function1 onValueChange, final Function0 onCancel, final int changedFlags, final int extraFlags) {
        super();
        this.title = title;
        this.unit = unit;
        this.startValue = startValue;
        this.endValue = endValue;
        this.onValueChange = onValueChange;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object oneComposer, Object v2) {
        invoke((Composer)oneComposer, ((Integer)v2).intValue());
        return Unit.INSTANCE;
    }

    private void invoke(Composer composer, int n) {
        // Bit 0 set marks a forced run; the n supplied by the caller is ignored.
        final int n2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        NameValueKt.NameValue(this.title, this.unit, this.startValue, this.endValue, this.onValueChange, this.onCancel, composer, n2, this.extraFlags);
    }
}

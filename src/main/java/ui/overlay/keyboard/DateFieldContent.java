/*
 * Restartable content lambda that calls one of three date or time selector composables again with
 * the arguments it captured. Mode 0 calls timeSelectorWheels, mode 1 calls dateSelectorWheels and
 * any other value calls dateSelectorCalendar, each with the same value and onSelect.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.time.LocalDateTime;

public final class DateFieldContent implements Function2 {
    /**
     * Changed bits captured from the first call and replayed on each restart.
     */
    public final int  changedFlags;
    public final int  mode;
    public final LocalDateTime  value;
    public final Function1  onSelect;

    public DateFieldContent(final LocalDateTime value, final Function1 onSelect, final int changedFlags,  int mode) {
        super();
        this.mode = mode;
        this.value = value;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        invoke((Composer)o1, ((Integer)o2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The incoming changed argument is ignored; only the captured flags are passed on.
     */
    private void invoke(Composer composer,int changed) {
        switch (mode){
            case 0: {
                // Setting bit 0 asks Compose for a forced run, so the callee does not skip;
                // updateChangedFlags then adapts the captured bits for reuse in a new scope.
                int second = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                DateTimeSelectorsKt.timeSelectorWheels(this.value, this.onSelect, composer, second);
                break;
            }
            case 1: {
                int first = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                DateTimeSelectorsKt.dateSelectorWheels(this.value, this.onSelect, composer, first);
                break;
            }
            default: {
                int firstForward = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                DateTimeSelectorsKt.dateSelectorCalendar(this.value, this.onSelect, composer, firstForward);
                break;
            }
        }
    }
}

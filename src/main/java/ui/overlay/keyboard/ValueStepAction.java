/*
 * Click action that moves a year held in a MutableIntState by one: direction 0 steps back, and any
 * other value steps forward without limit.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import java.time.LocalDateTime;

public final class ValueStepAction implements Function0{
    public final MutableIntState  state;
    public final int  direction;

    public ValueStepAction( MutableIntState c, int dir) {
        super();
        this.direction = dir;
        this.state = c;
    }

    @Override
    public final Object invoke() {
        // Example: at the current year, direction 0 does nothing; one year later it drops to the
        // current year. The floor is read from the system clock on each click.
        switch (this.direction) {
            case 0:
                // The year is never stepped below the current year.
                if(state.getIntValue() > LocalDateTime.now().getYear())
                    state.setIntValue(this.state.getIntValue() - 1);
                return Unit.INSTANCE;
            default:
                state.setIntValue(state.getIntValue() + 1);
                return Unit.INSTANCE;
        }
    }
}

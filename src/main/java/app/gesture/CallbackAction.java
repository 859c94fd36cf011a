/*
 * Invoking this no-argument callback calls dismissDialog on its ShiftViewModel and returns Unit.
 * Index 0 and the default branch run the same call, so every index behaves alike.
 */
package app.gesture;

import app.featureflags.ShiftViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class CallbackAction implements Function0<Unit>
{
    public final int index;
    public final ShiftViewModel handler;

    public CallbackAction(ShiftViewModel shiftViewModel, int i)
    {
        this.index = i;
        this.handler = shiftViewModel;
    }

    @Override
    public final Unit invoke()
    {
        switch (this.index)
        {
            case 0:
                ShiftViewModel shiftViewModelHandler = this.handler;
                shiftViewModelHandler.dismissDialog();
                return Unit.INSTANCE;
            default:
                ShiftViewModel handler = this.handler;
                handler.dismissDialog();
                return Unit.INSTANCE;
        }
    }
}

package app.gesture;

import app.featureflags.ShiftViewModel;
import functions.NodeFactory;
import lazy.VoidValue;

/**
 * Dismisses the ShiftViewModel dialog. Both branches do the same thing, so index does not change
 * the behaviour.
 */
public final class CallbackAction implements NodeFactory
{
    public final int index;
    public final ShiftViewModel handler;

    public CallbackAction(ShiftViewModel shiftViewModel, int i)
    {
        this.index = i;
        this.handler = shiftViewModel;
    }

    @Override
    public final Object invoke()
    {
        switch (this.index)
        {
            case 0:
                ShiftViewModel shiftViewModelHandler = this.handler;
                shiftViewModelHandler.dismissDialog();
                return VoidValue.INSTANCE;
            default:
                ShiftViewModel handler = this.handler;
                handler.dismissDialog();
                return VoidValue.INSTANCE;
        }
    }
}

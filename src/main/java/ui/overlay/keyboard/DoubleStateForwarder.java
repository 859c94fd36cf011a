/*
 * Forwards the current value of a MutableDoubleState to onResult as a boxed Double; every kind
 * runs the same code.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.MutableDoubleState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
public final class DoubleStateForwarder implements Function0 {
    public final int kind;
    public final Function1 onResult;
    public final MutableDoubleState doubleState;

    public DoubleStateForwarder(Function1 onResult, MutableDoubleState doubleState, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.doubleState = doubleState;
    }

    @Override // functions.NodeFactory
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is read when the callback runs, not when it is built, so onResult gets
                // the value entered last; whatever onResult returns is dropped in favour of Unit.
                this.onResult.invoke(Double.valueOf(this.doubleState.getDoubleValue()));
                break;
            case 1:
                this.onResult.invoke(Double.valueOf(this.doubleState.getDoubleValue()));
                break;
            default:
                this.onResult.invoke(Double.valueOf(this.doubleState.getDoubleValue()));
                break;
        }
        return Unit.INSTANCE;
    }
}

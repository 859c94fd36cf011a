/*
 * Forwards the current value of a MutableLongState to onResult as a boxed Long; every kind runs
 * the same code and returns Unit.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.MutableLongState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
public final class LongStateForwarder implements Function0 {
    public final int kind;
    public final Function1 onResult;
    public final MutableLongState longState;

    public LongStateForwarder(Function1 onResult, MutableLongState longState, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.longState = longState;
    }

    @Override // functions.NodeFactory
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is read at call time, so onResult receives the latest value rather
                // than the value held when the wrapper was created.
                Long value = Long.valueOf(this.longState.getLongValue());
                this.onResult.invoke(value);
                break;
            case 1:
                Long current = Long.valueOf(this.longState.getLongValue());
                this.onResult.invoke(current);
                break;
            default:
                Long latest = Long.valueOf(this.longState.getLongValue());
                this.onResult.invoke(latest);
                break;
        }
        return Unit.INSTANCE;
    }
}

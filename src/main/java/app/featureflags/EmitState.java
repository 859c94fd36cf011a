/*
 * Continuation for resuming an emit: invokeSuspend stores the result, sets the top bit of index,
 * and calls downstream.emit(null, this) again so emit reads its progress from this object.
 */
package app.featureflags;

public final class EmitState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int index;
    public Object value;
    public final kotlinx.coroutines.flow.FlowCollector downstream;

    public EmitState(kotlinx.coroutines.flow.FlowCollector sw, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.downstream = sw;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.index |= 0x80000000;
        return downstream.emit(null, this);
    }
}

/*
 * Keeps the step label and resume value of a suspended emit on the held jc.o0_2 collector and
 * re-enters that emit on resume.
 */
package app.driver;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OnEachContinuation extends ContinuationImpl {
    public final jc.o0_2 collector;
    public int label;
    public Object result;

    public OnEachContinuation(jc.o0_2 switchingCollector, Continuation continuation) {
        super(continuation);
        this.collector = switchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; the lower bits of label keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

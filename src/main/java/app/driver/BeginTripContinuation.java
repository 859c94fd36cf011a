/*
 * Keeps the step label and resume value of a suspended emit call on the held jc.u collector, and
 * calls that emit again when the coroutine resumes.
 */
package app.driver;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BeginTripContinuation extends ContinuationImpl {
    public final jc.u emitter;
    public int label;
    public Object result;

    public BeginTripContinuation(jc.u forwardingCollector, Continuation continuation) {
        super(continuation);
        this.emitter = forwardingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, while the lower bits still hold the step.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}

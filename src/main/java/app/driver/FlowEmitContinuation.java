/*
 * Keeps the state of a suspended ForwardingCollector.emit call so it can be resumed. result stores
 * the value the call resumes with, and label stores the step it reached.
 */
package app.driver;

import app.flow.ForwardingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {

    public final ForwardingCollector collector;
    public Object result;
    public int label;

    public FlowEmitContinuation(ForwardingCollector forwardingCollector, Continuation continuation) {
        super(continuation);
        this.collector = forwardingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells emit that this is a resumed call
        this.label |= Integer.MIN_VALUE;
        // Passes null for the item and this object as the continuation, so the state kept here
        // goes back into emit, and whatever emit returns is handed on.
        return this.collector.emit(null, this);
    }
}

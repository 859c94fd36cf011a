/*
 * Keeps the state of a suspended SwitchingCollector.emit call so it can be resumed. result stores
 * the value the call resumes with, and label stores the step it reached.
 */
package app.driver;

import app.flow.SwitchingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorEmitContinuation9 extends ContinuationImpl {

    public final SwitchingCollector collector;
    public Object result;
    public int label;

    public CollectorEmitContinuation9(SwitchingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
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

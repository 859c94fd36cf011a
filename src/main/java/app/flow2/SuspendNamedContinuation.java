/*
 * Resumes ProcessingSteps.runSteps: the Kotlin coroutine runtime calls invokeSuspend with the
 * value or failure the suspension produced, which is saved in result before runSteps is called
 * again with this continuation; the fields are not read or written by this class itself.
 */
package app.flow2;

import app.permissions.TaxiAppState;

import app.ride.util.ProcessingSteps;

public final class SuspendNamedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TaxiAppState owner;
    public String name;
    public long startTime;
    public long endTime;
    public int index;
    public int count;
    public int attempt;
    public Object result;
    public int resultFlags;

    public SuspendNamedContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine to reuse this continuation on re-entry
        this.resultFlags |= Integer.MIN_VALUE;
        return ProcessingSteps.runSteps(null, null, this);
    }
}

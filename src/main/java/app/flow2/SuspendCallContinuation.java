/*
 * Continuation that lets ByteUtils.startShift resume after a suspension: on resume, Kotlin's
 * ContinuationImpl calls invokeSuspend, which stores the delivered value and calls startShift
 * again with itself; the continuation given to the constructor is the caller that gets the final
 * result.
 */
package app.flow2;

import app.model.Location2;

import app.permissions.TaxiAppState;

import app.util2.ByteUtils;

public final class SuspendCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long deadline;
    public long elapsed;
    public long endTime;
    public String key;
    public TaxiAppState owner;
    public Location2 session;
    public int step;
    public long timeout;
    public int index;
    public int count;
    public long startTime;
    public Object result;
    /**
     * Only the sign bit is set on resume, so lower bits survive: 2 becomes 0x80000002.
     */
    public int resultFlags;

    public SuspendCallContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine to reuse this continuation on re-entry
        this.resultFlags |= Integer.MIN_VALUE;
        return ByteUtils.startShift(null, 0, this);
    }
}

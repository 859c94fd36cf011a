/*
 * Lets CoroutineUtils.suspendRead pick up where it stopped: each resume goes through
 * invokeSuspend, which saves the incoming value, sets the high bit of resultFlags and calls
 * suspendRead with null, 0 and this continuation.
 */
package app.flow2;

import app.model.Location2;

import app.permissions.TaxiAppState;

import app.ride.Rides;

import app.common.CoroutineUtils;

public final class SuspendReaderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Rides reader;
    public TaxiAppState owner;
    public String key;
    public Location2 scope;
    public int index;
    public long timestamp;
    public Object result;
    public int resultFlags;

    public SuspendReaderContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine to reuse this continuation on re-entry
        this.resultFlags |= Integer.MIN_VALUE;
        // An immediate result completes the parent continuation; the COROUTINE_SUSPENDED marker
        // leaves it waiting for the next resume.
        return CoroutineUtils.suspendRead(null, 0, this);
    }
}

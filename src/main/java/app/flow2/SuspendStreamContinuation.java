/*
 * Continuation for RideUtilsKt.syncRideState: Kotlin's ContinuationImpl calls invokeSuspend
 * whenever the suspended call resumes, and this class hands control straight back to syncRideState
 * with two nulls and itself, with the resumed value stored in result. What syncRideState returns
 * travels back through ContinuationImpl to the parent given to the constructor.
 */
package app.flow2;

import app.model.Location2;

import app.permissions.TaxiAppState;

import app.ride.util.RideUtilsKt;

import app.tour2.TourDenormalized;

import app.model.RideType;

public final class SuspendStreamContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RideType stream;
    public TaxiAppState owner;
    public TourDenormalized buffer;
    public Location2 scope;
    public String name;
    public int index;
    public int count;
    public int attempt;
    public long startTime;
    public long endTime;
    public long delay;
    public long timeout;
    public Object result;
    public int resultFlags;

    public SuspendStreamContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine to reuse this continuation on re-entry
        this.resultFlags |= Integer.MIN_VALUE;
        return RideUtilsKt.syncRideState(null, null, this);
    }
}

/*
 * Resume handler for ProcessingStepsB.execute, built around a parent continuation that receives
 * the final outcome; the public fields are not used in this class, and invokeSuspend only records
 * the resumed value, flags resultFlags and re-enters execute with null and itself.
 */
package app.flow2;

import app.featureflags.TourViewModel;

import app.model.Location2;

import app.permissions.TaxiAppState;

import app.ride.util.ProcessingStepsB;

import app.data.ConnectionState;

import app.model.DriverStatus;


public final class SuspendRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TourViewModel client;
    public long delay;
    public DriverStatus config;
    public ConnectionState request;
    public DriverStatus response;
    public Location2 scope;
    public long startTime;
    public TaxiAppState owner;
    public String url;
    public int attempt;
    public int index;
    public long endTime;
    public long timeout;
    public long elapsed;
    public long deadline;
    public Object result;
    public int resultFlags;

    public SuspendRequestContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result is assigned before execute runs, so the resumed value is already in place when
        // execute is re-entered; with resultFlags at 1 the OR below gives 0x80000001.
        this.result = obj;
        // flags the state machine to reuse this continuation on re-entry
        this.resultFlags |= Integer.MIN_VALUE;
        return ProcessingStepsB.execute(null, this);
    }
}

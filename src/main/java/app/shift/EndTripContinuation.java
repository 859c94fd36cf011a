/*
 * Carries a suspended TripManager.endTrip call. The constructor keeps the service and the caller's
 * continuation, and invokeSuspend stores the resumed value and calls endTrip again with this
 * object.
 */
package app.shift;

import app.model.Location2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EndTripContinuation extends c_2 {
    public TripManager manager;
    public String text;
    public Location2 location;
    public int attempt;
    public int stage;
    public int retries;
    public long deadline;
    public long startTime;
    public long endTime;
    public long duration;
    public long timeout;
    public Object result;
    public int label;
    /**
     * Set once in the constructor; endTrip is re-entered on this instance.
     */
    public final TripManager service;

    public EndTripContinuation(TripManager tripManager, c_2 continuation) {
        super(continuation);
        this.service = tripManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption
        this.label |= 0x80000000;
        // Only the service and this continuation are real arguments; the rest are zero or null.
        return TripManager.endTrip(this.service, 0, null, 0, null, 0L, 0L, 0, 0L, 0L, 0L, this);
    }
}

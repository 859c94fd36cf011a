/*
 * Carries a suspended TripManager.notifyDriverStatus call. The constructor keeps the service and
 * the caller's continuation, and invokeSuspend stores the resumed value and calls
 * notifyDriverStatus again with this object.
 */
package app.shift;

import app.model.Location2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.DriverStatus;

public final class NotifyDriverStatusContinuation extends c_2 {
    public TripManager manager;
    public String text;
    public DriverStatus deviceInfo;
    public Location2 location;
    public int attempt;
    public int stage;
    public long deadline;
    public Object result;
    public int label;
    public final TripManager service;

    public NotifyDriverStatusContinuation(TripManager tripManager, c_2 continuation) {
        super(continuation);
        this.service = tripManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption
        this.label |= 0x80000000;
        // Only the service and this continuation are real arguments; the rest are zero or null.
        return TripManager.notifyDriverStatus(this.service, 0, null, 0, null, null, 0L, this);
    }
}

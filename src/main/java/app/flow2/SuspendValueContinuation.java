/*
 * Continuation that re-enters AppUtils.sendEndShiftRequest with null and itself each time its
 * coroutine resumes, after saving the resumed value in result; the return value decides, through
 * ContinuationImpl, whether the parent continuation completes.
 */
package app.flow2;

import app.permissions.TaxiAppState;

import app.util2.AppUtils;

public final class SuspendValueContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TaxiAppState owner;
    public Object result;
    public int resultFlags;

    public SuspendValueContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine to reuse this continuation on re-entry
        this.resultFlags |= Integer.MIN_VALUE;
        return AppUtils.sendEndShiftRequest(null, this);
    }
}

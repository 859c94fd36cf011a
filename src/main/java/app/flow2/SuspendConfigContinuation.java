/*
 * Resume point for FlowStates.awaitConfig: when the coroutine continues, invokeSuspend keeps the
 * delivered value in result, marks resultFlags and re-enters awaitConfig with two nulls and
 * itself, returning what awaitConfig returns to ContinuationImpl, which passes it to the parent
 * continuation unless it signals another suspension.
 */
package app.flow2;

import app.model.Location2;

import app.permissions.TaxiAppState;

import app.model.DriverStatus;


import app.common.FlowStates;

public final class SuspendConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DriverStatus config;
    public long timestamp;
    public Location2 scope;
    public DriverStatus response;
    public String key;
    public TaxiAppState owner;
    public int attempt;
    public boolean done;
    public Object result;
    public int resultFlags;

    public SuspendConfigContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine to reuse this continuation on re-entry
        this.resultFlags |= Integer.MIN_VALUE;
        return FlowStates.awaitConfig(null, null, this);
    }
}

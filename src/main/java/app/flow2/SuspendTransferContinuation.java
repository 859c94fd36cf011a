/*
 * Resumes CoroutineHooks.runTransfer after it suspends: invokeSuspend saves the resumed value in
 * result, sets the top bit of resultFlags and calls runTransfer with two nulls and this object;
 * the continuation passed to the constructor receives whatever the coroutine finally produces.
 */
package app.flow2;

import app.ble.CoroutineHooks;

import app.permissions.TaxiAppState;

import app.transfer.TransferTarget;

public final class SuspendTransferContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TaxiAppState owner;
    public kotlin.jvm.functions.Function1 callback;
    public TransferTarget target;
    public int index;
    public Object result;
    public int resultFlags;

    public SuspendTransferContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the state machine to reuse this continuation on re-entry
        this.resultFlags |= Integer.MIN_VALUE;
        return CoroutineHooks.runTransfer(null, null, this);
    }
}

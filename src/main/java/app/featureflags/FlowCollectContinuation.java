/*
 * Resumes a flow collection by calling emit again on the stored collector, passing itself as the
 * continuation.
 */
package app.featureflags;

public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final kotlinx.coroutines.flow.FlowCollector collector;
    public Object result;
    public int label;

    public FlowCollectContinuation(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's sign bit while keeping its lower bits, before emit runs again.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}

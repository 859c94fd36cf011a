/*
 * Passes every value of a source flow to the downstream collector through a SwitchingCollector
 * whose mode depends on index. collect returns Unit once the source completes. It hands
 * COROUTINE_SUSPENDED back unchanged so the calling coroutine suspends instead of treating the
 * flow as finished.
 */
package app.driver;

import app.flow.SwitchingCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Forwards a flow through a SwitchingCollector: mode 12 for index 0, mode 13 for any other
 * index.
 */
public final class PairedFlow implements Flow {
    public final int index;
    public final Flow source;

    public PairedFlow(Flow flow, int i) {
        this.index = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.index) {
            case 0:
                Object collect = this.source.collect(new SwitchingCollector(flowCollector, 12), continuation);
                // Any result other than the suspension marker means the source ran to completion.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            default:
                // ShiftsLambda's mode 1 passes index 1 and lands here, as would any other non-zero
                // index.
                Object collect2 = this.source.collect(new SwitchingCollector(flowCollector, 13), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect2;
        }
    }
}

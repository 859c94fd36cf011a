/*
 * One Flow type whose kind chooses how it is collected. Kind 0 combines an array of flows through
 * CombineFlows, using an ArrayFactory and an OperatorContinuation built from the transform string.
 * Kind 1 collects a TaximeterFlow through a ForwardingCollector holding a Mapper. Any other kind
 * collects a plain Flow through a ForwardingCollector holding a DefaultKeyHolder.
 */
package app.driver;

import app.flow.ForwardingCollector;
import app.flow.OperatorContinuation;
import app.flow.TaximeterFlow;
import flowinternal.CombineFlows;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import mapping.Mapper;

public final class MergedFlow implements Flow {
    /**
     * Decides how collect casts source and transform: 0 needs Flow[] and String, 1 needs
     * TaximeterFlow and Mapper, and other kinds need Flow and DefaultKeyHolder. A mismatch throws
     * ClassCastException at collect time.
     */
    public final int kind;
    public final Object source;

    public final Object transform;

    public MergedFlow(int kind, Object source, Object transform) {
        this.kind = kind;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector collectorC, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object combined = CombineFlows.combine(continuation, collectorC, new ArrayFactory((Flow[]) this.source, 0), new OperatorContinuation(2, null, (String) this.transform), (Flow[]) this.source);
                // Passing the suspend marker back lets the caller's coroutine suspend; any other
                // value means collection finished and is reported as Unit.
                return combined == CoroutineSingletons.COROUTINE_SUSPENDED ? combined : Unit.INSTANCE;
            case 1:
                Object collect = ((TaximeterFlow) this.source).collect(new ForwardingCollector(4, collectorC, (Mapper) this.transform), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                Object collect2 = ((Flow) this.source).collect(new ForwardingCollector(6, collectorC, (DefaultKeyHolder) this.transform), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}

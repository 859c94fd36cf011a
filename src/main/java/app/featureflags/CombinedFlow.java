package app.featureflags;

import app.driver.ArrayFactory;
import kc.c_2;

/**
 * The tag picks matching branches. Tag k uses ArrayFactory variant k+1 and CombineSuspendLambda
 * branch k. Any tag above 2 acts like 3.
 */
public final class CombinedFlow implements jc.h_2 {
    public final jc.h_2[] flows;
    public final int tag;

    public CombinedFlow(jc.h_2[] flows, int i) {
        this.tag = i;
        this.flows = flows;
    }

    @Override
    public final Object collect(jc.i flowCollector, kotlin.coroutines.Continuation continuation) {
        switch (this.tag) {

            case 0:
            {
                Object objC = c_2
                        .a(continuation, flowCollector, new ArrayFactory(flows, 1),
                        new CombineSuspendLambda(3, 0, null), flows);
                // The COROUTINE_SUSPENDED marker is returned unchanged so the caller suspends too.
                // Any other result is replaced by kotlin.Unit.INSTANCE.
                if (objC != c9.a_2.COROUTINE_SUSPENDED) {
                    return kotlin.Unit.INSTANCE;
                }
                return objC;
            }

            case 1:
            {
                Object objC = c_2
                        .a(continuation, flowCollector, new ArrayFactory(flows, 2),
                        new CombineSuspendLambda(3, 1, null), flows);
                if (objC != c9.a_2.COROUTINE_SUSPENDED) {
                    return kotlin.Unit.INSTANCE;
                }
                return objC;
            }


            case 2:
            {
                Object objC = c_2
                        .a(continuation, flowCollector, new ArrayFactory(flows, 3),
                        new CombineSuspendLambda(3, 2, null), flows);
                if (objC != c9.a_2.COROUTINE_SUSPENDED) {
                    return kotlin.Unit.INSTANCE;
                }
                return objC;
            }

            default:
            {
                Object objC = c_2
                        .a(continuation, flowCollector, new ArrayFactory(flows, 4),
                        new CombineSuspendLambda(3, 3, null), flows);
                if (objC != c9.a_2.COROUTINE_SUSPENDED) {
                    return kotlin.Unit.INSTANCE;
                }
                return objC;
            }
        }
    }
}

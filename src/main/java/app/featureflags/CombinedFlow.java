/*
 * Merges an array of flows into one flow: collect hands the collector, the flows, an ArrayFactory
 * and a CombineSuspendLambda step to CombineKt.combineInternal. The tag fixed at construction
 * picks the numbers passed to the factory and the lambda. MapViewModel builds one with tag 0 over
 * five state flows.
 */
package app.featureflags;

import app.driver.ArrayFactory;

public final class CombinedFlow implements kotlinx.coroutines.flow.Flow {
    /**
     * Stored as given, not copied, so combineInternal gets this same array on each collect.
     */
    public final kotlinx.coroutines.flow.Flow[] flows;
    public final int tag;

    public CombinedFlow(kotlinx.coroutines.flow.Flow[] flows, int i) {
        this.tag = i;
        this.flows = flows;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // Tag 0 uses ArrayFactory(flows, 1) with CombineSuspendLambda(0), tag 1 uses 2 and 1, tag
        // 2 uses 3 and 2, and every other tag, negative ones included, uses 4 and 3.
        switch (this.tag) {

            case 0:
            {
                Object objC = kotlinx.coroutines.flow.internal.CombineKt
                        .combineInternal(flowCollector, flows, new ArrayFactory(flows, 1),
                        (c, a, k) -> new CombineSuspendLambda(0).invoke((kotlinx.coroutines.flow.FlowCollector) c, (Object[]) a, (kotlin.coroutines.Continuation) k), continuation);
                // The COROUTINE_SUSPENDED marker is returned unchanged so the caller suspends too.
                // Any other result is replaced by kotlin.Unit.INSTANCE.
                if (objC != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return kotlin.Unit.INSTANCE;
                }
                return objC;
            }

            case 1:
            {
                Object objC = kotlinx.coroutines.flow.internal.CombineKt
                        .combineInternal(flowCollector, flows, new ArrayFactory(flows, 2),
                        (c, a, k) -> new CombineSuspendLambda(1).invoke((kotlinx.coroutines.flow.FlowCollector) c, (Object[]) a, (kotlin.coroutines.Continuation) k), continuation);
                // Same result rule as tag 0: the suspension marker passes through and any other
                // result becomes Unit.
                if (objC != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return kotlin.Unit.INSTANCE;
                }
                return objC;
            }


            case 2:
            {
                Object objC = kotlinx.coroutines.flow.internal.CombineKt
                        .combineInternal(flowCollector, flows, new ArrayFactory(flows, 3),
                        (c, a, k) -> new CombineSuspendLambda(2).invoke((kotlinx.coroutines.flow.FlowCollector) c, (Object[]) a, (kotlin.coroutines.Continuation) k), continuation);
                if (objC != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return kotlin.Unit.INSTANCE;
                }
                return objC;
            }

            // Every tag outside 0 to 2 lands here, so an unexpected tag still combines instead of
            // failing.
            default:
            {
                Object objC = kotlinx.coroutines.flow.internal.CombineKt
                        .combineInternal(flowCollector, flows, new ArrayFactory(flows, 4),
                        (c, a, k) -> new CombineSuspendLambda(3).invoke((kotlinx.coroutines.flow.FlowCollector) c, (Object[]) a, (kotlin.coroutines.Continuation) k), continuation);
                if (objC != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return kotlin.Unit.INSTANCE;
                }
                return objC;
            }
        }
    }
}

/*
 * Wraps an upstream flow so that each collection routes its values through a MappingFlowCollector
 * built from the downstream collector, the preference key and a mode taken from index. The five
 * branches differ only in that mode. No work is done until collect is called, and each call builds
 * a fresh MappingFlowCollector.
 */
package app.driver;

import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedMappingFlow implements Flow {
    public final int index;
    public final Flow upstream;
    /**
     * Holds the Preferences.Key given to the constructor; it is passed unchanged to each
     * MappingFlowCollector.
     */
    public final Preferences.Key transform;

    public IndexedMappingFlow(Flow flow, Preferences.Key preferenceKey, int i) {
        this.index = i;
        this.upstream = flow;
        this.transform = preferenceKey;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.index) {
            case 0:
                Object collect = this.upstream.collect(new MappingFlowCollector(flowCollector, this.transform, 0), continuation);
                // COROUTINE_SUSPENDED must be returned as is so the caller suspends; any other
                // result means the upstream finished, and this is reported as Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            case 1:
                Object collect2 = this.upstream.collect(new MappingFlowCollector(flowCollector, this.transform, 1), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect2;
            case 2:
                Object collect3 = this.upstream.collect(new MappingFlowCollector(flowCollector, this.transform, 2), continuation);
                if (collect3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect3;
            case 3:
                Object collect4 = this.upstream.collect(new MappingFlowCollector(flowCollector, this.transform, 3), continuation);
                if (collect4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect4;
            // Any index outside 0 to 3 lands here and uses mode 4, so index 4, 9 or -1 all behave
            // alike.
            default:
                Object collect5 = this.upstream.collect(new MappingFlowCollector(flowCollector, this.transform, 4), continuation);
                if (collect5 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect5;
        }
    }
}

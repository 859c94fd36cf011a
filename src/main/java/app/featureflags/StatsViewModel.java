package app.featureflags;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
public final class StatsViewModel extends ViewModel {
    public final MutableStateFlow stats;
    public final MutableStateFlow summary;
    public final MutableStateFlow history;

    /**
     * All three fields start with the same empty list.
     */
    public StatsViewModel() {
        Object valueL = kotlin.collections.CollectionsKt.emptyList();

        this.stats = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueL);
        this.summary = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueL);
        this.history = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueL);
    }
}

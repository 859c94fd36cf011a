package app.featureflags;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
public final class StatsViewModel extends ViewModel {
    public final MutableStateFlow stats;
    public final MutableStateFlow summary;
    public final MutableStateFlow history;

    /**
     * All three fields start with the same x8.z.g value.
     */
    public StatsViewModel() {
        Object valueL = x8.z.g;

        this.stats = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueL);
        this.summary = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueL);
        this.history = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueL);
    }
}

package app.featureflags;

import androidx.lifecycle.ViewModel;
import app.model.CarActivity;
import app.model.CurrentRide;
import app.model.UpcomingTour;
import java.util.List;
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

    // tel4: the three lists under the names the activity screen and TelegramHandler use them by
    /** The other cars' activities (kind 20), kept in stats. */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<List<CarActivity>> getActivities() {
        return (MutableStateFlow<List<CarActivity>>) this.stats;
    }

    /** The upcoming tours (kind 19 "tours"), kept in summary. */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<List<UpcomingTour>> getUpcomingTours() {
        return (MutableStateFlow<List<UpcomingTour>>) this.summary;
    }

    /** The other cars' current rides (kind 19 "currentRides"), kept in history. */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<List<CurrentRide>> getCurrentRides() {
        return (MutableStateFlow<List<CurrentRide>>) this.history;
    }
}

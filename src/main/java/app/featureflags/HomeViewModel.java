package app.featureflags;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.time.TimeFormatter;
import kotlinx.coroutines.flow.MutableStateFlow;
public final class HomeViewModel extends ViewModel {
    public final MutableStateFlow _title;
    public final MutableStateFlow _subtitle;
    public final MutableStateFlow _date;

    /**
     * Title and subtitle start as "". The date (epoch seconds) starts as now; the clock refreshes it.
     */
    public HomeViewModel() {
        Object valueS = "";
        this._title = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueS);
        this._subtitle = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueS);
        this._date = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(TimeFormatter.now());

        // The clock is started from the constructor with this view model, so its work begins
        // as soon as the view model is created.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                HomeClockKt.homeClock(this));
    }

    public final MutableStateFlow getDate() {
        return this._date;
    }

    // uiC:
    /** The top bar's title and subtitle: the clock and the date (both "" until the clock first runs). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<String> getTitle() {
        return this._title;
    }

    @SuppressWarnings("unchecked")
    public final MutableStateFlow<String> getSubtitle() {
        return this._subtitle;
    }

    /** "Fejltur" (the taximeter menu, a street ride in payment that never drove): the ride ends as TaxiAppState.finishRide ends it. */
    public final void fejltur() {
        app.permissions.TaxiAppState.instance.finishRide();
    }
}

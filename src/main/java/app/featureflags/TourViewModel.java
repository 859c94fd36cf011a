package app.featureflags;

import java.util.List;

import app.model.TourFormType;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModel;
public final class TourViewModel extends ViewModel {
    public final MutableStateFlow busy;
    public final MutableStateFlow hidden;
    public final MutableStateFlow done;
    public final MutableStateFlow visible;
    public final MutableStateFlow shown;
    public final MutableStateFlow tour;
    public final MutableStateFlow tourType;
    public final MutableStateFlow loading;
    public final MutableStateFlow active;
    public final MutableStateFlow finished;
    public final MutableStateFlow skip;
    public final MutableStateFlow resetAll;
    public final MutableStateFlow paused;
    public final MutableStateFlow retry;
    public final MutableStateFlow enabled;
    public final MutableStateFlow hasItems;
    public final MutableStateFlow tourData;
    public final MutableStateFlow items;

    /**
     * Flags start FALSE, tourType starts as NOW_TOUR, tourData starts null and items starts as
     * an empty list.
     */
    public TourViewModel() {
        Object valueLc = Boolean.FALSE;
        this.busy = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.hidden = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.done = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.visible = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.shown = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.tour = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.tourType = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(TourFormType.NOW_TOUR);
        this.loading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.active = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.finished = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.skip = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.resetAll = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.paused = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.retry = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.enabled = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.hasItems = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.tourData = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        Object valueL = kotlin.collections.CollectionsKt.emptyList();
        this.items = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueL);
    }


    /**
     * Most setters clear busy before writing their own flag. setActive, setPaused, setSkip,
     * setFinished and setRetry leave busy alone.
     */
    public final void setLoading(boolean input) {
        Object valueLc = Boolean.FALSE;
        MutableStateFlow busyFlow = this.busy;
        busyFlow.getClass();
        busyFlow.setValue(valueLc);

        this.loading.setValue(input);
    }


    public final void setVisible(boolean input) {
        Object valueLc = Boolean.FALSE;
        MutableStateFlow busyFlow = this.busy;
        busyFlow.getClass();
        busyFlow.setValue(valueLc);

        this.visible.setValue(input);
    }

    public final void setTour(boolean input, TourFormType type) {
        Object valueLc = Boolean.FALSE;
        MutableStateFlow busyFlow = this.busy;
        busyFlow.getClass();
        busyFlow.setValue(valueLc);

        MutableStateFlow typeFlow = this.tourType;
        // A null type falls back to NOW_TOUR. tourType is written before the tour flag.
        if (type == null) {
            type = TourFormType.NOW_TOUR;
        }
        typeFlow.getClass();
        typeFlow.setValue(type);

        this.tour.setValue(input);
    }


    public final void setShown(boolean input) {
        Object valueLc = Boolean.FALSE;
        MutableStateFlow busyFlow = this.busy;
        busyFlow.getClass();
        busyFlow.setValue(valueLc);

        this.shown.setValue(input);
    }

    public final void setDone(boolean input) {
        Object valueLc = Boolean.FALSE;
        MutableStateFlow busyFlow = this.busy;
        busyFlow.getClass();
        busyFlow.setValue(valueLc);

        this.done.setValue(input);
    }

    public final void setActive(boolean input) {
        this.active.setValue(input);
    }

    public final void setPaused(boolean input) {
        this.paused.setValue(input);
    }

    public final void setEnabled(boolean input) {
        this.enabled.setValue(input);
        // busy and skip are cleared only when enabling. Disabling leaves them as they are.
        if(input) {
            Object valueLc = Boolean.FALSE;
            MutableStateFlow busyFlow = this.busy;
            busyFlow.getClass();
            busyFlow.setValue(valueLc);

            MutableStateFlow skipFlow = this.skip;
            skipFlow.getClass();
            skipFlow.setValue(valueLc);
        }
    }

    public final void setResetAll(boolean input) {
        MutableStateFlow resetFlow = this.resetAll;
        // When input is true, this clears busy, hidden, done, visible, loading, finished, skip,
        // resetAll, paused and retry. active, enabled, tour, shown, tourType and hasItems are left
        // unchanged.
        if(input) {
            Object valueLc = Boolean.FALSE;
            MutableStateFlow busyFlow = this.busy;
            busyFlow.getClass();
            busyFlow.setValue(valueLc);

            MutableStateFlow hiddenFlow = this.hidden;
            hiddenFlow.getClass();
            hiddenFlow.setValue(valueLc);

            MutableStateFlow doneFlow = this.done;
            doneFlow.getClass();
            doneFlow.setValue(valueLc);

            MutableStateFlow visibleFlow = this.visible;
            visibleFlow.getClass();
            visibleFlow.setValue(valueLc);

            MutableStateFlow loadingFlow = this.loading;
            loadingFlow.getClass();
            loadingFlow.setValue(valueLc);

            MutableStateFlow finishedFlow = this.finished;
            finishedFlow.getClass();
            finishedFlow.setValue(valueLc);


            MutableStateFlow skipFlow = this.skip;
            skipFlow.getClass();
            skipFlow.setValue(valueLc);

            resetFlow.getClass();
            resetFlow.setValue(valueLc);

            MutableStateFlow pauseFlow = this.paused;
            pauseFlow.getClass();
            pauseFlow.setValue(valueLc);

            MutableStateFlow retry = this.retry;
            retry.getClass();
            retry.setValue(valueLc);
        }

        // resetAll ends up holding input. When input is false, this is the only write.
        resetFlow.setValue(input);
    }

    public final void setSkip(boolean input) {
        this.skip.setValue(input);
    }

    public final void setFinished(boolean input) {
        this.finished.setValue(input);
    }

    public final void setRetry(boolean input) {
        this.retry.setValue(input);
    }

    /**
     * hasItems becomes TRUE on every call, even for an empty or null list. Nothing in this class
     * sets it back to FALSE.
     */
    public final void setItems(List list) {
        MutableStateFlow itemsFlow = this.items;
        itemsFlow.getClass();
        itemsFlow.setValue(list);

        Object valueJ = Boolean.TRUE;
        MutableStateFlow hasItemsFlow = this.hasItems;
        hasItemsFlow.getClass();
        hasItemsFlow.setValue(valueJ);
    }

    /** A car card's tap (CarOverviewCard's `onCarSelected(car)`): the car info overlay shows [car] until ActionInvoker 13 clears it. */
    public final void invoke(Object car) {
        this.tourData.setValue(car);
    }

    // uiA: the names the menus and overlays read
    /** Opens the new menu (busy; ActionInvoker 3 opens it too, 26 and each entry's setter close it). */
    public final void openMenu() {
        busy.setValue(Boolean.TRUE);
    }

    /** Whether the tariff menu is open: skip (ActionInvoker 4 opens it, 27 and a chosen tariff close it). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getMenuVisible() {
        return this.skip;
    }

    /** The loading flag, typed (the multi-purpose button hides while it is set). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getLoadingState() {
        return this.loading;
    }

    /** The finished flag, typed. */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getFinishedState() {
        return this.finished;
    }

    /** Whether the "in vain" overlay (why the tour was in vain) is shown. */
    public final MutableStateFlow<Boolean> inVainVisible = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /** Shows the "in vain" overlay: the taximeter menu's "Forgæves" on a booking in payment. */
    public final void nobec() {
        inVainVisible.setValue(Boolean.TRUE);
    }

    /** Shows the "in vain" overlay: the taximeter menu's "Forgæves" on a trip not yet started. */
    public final void dbnostpf() {
        inVainVisible.setValue(Boolean.TRUE);
    }

    /** Hides the "in vain" overlay. */
    public final void hideInVain() {
        inVainVisible.setValue(Boolean.FALSE);
    }

    /** Whether the full-screen name sign is shown; a two-finger long press (LongPressTimer) hides it. */
    public final MutableStateFlow<Boolean> activeFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /** The full-screen name sign's visibility, as activeFlow. */
    public final MutableStateFlow<Boolean> getFullScreenSignVisible() {
        return this.activeFlow;
    }

    /** The names the full-screen sign shows (the passengers to pick up). */
    public final MutableStateFlow<List<String>> signNames = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.<String>emptyList());

    // content:
    /** Shows the full-screen sign with the names of [persons] (a tour stop's sign icon). */
    public final void showSign(List<app.tour2.TourPersons> persons) {
        List<String> names = new java.util.ArrayList<>();
        for (app.tour2.TourPersons person : persons) names.add(person.getName());
        signNames.setValue(names);
        activeFlow.setValue(Boolean.TRUE);
    }

    // uiT:
    /** "Stop" (the taximeter menu, the multi-purpose button's "Stop taxameter"): stops the taximeter and goes to payment. */
    public final void noshow() {
        app.permissions.TaxiAppState.instance.stopTaximeter();
    }

    // meter:
    /** Whether the taximeter is held (the `paused` flow), read with [setPaused] as a property. */
    public final boolean isPaused() {
        return Boolean.TRUE.equals(this.paused.getValue());
    }

    // pay:
    /** Whether the payment selection (SelectPayment) shows: resetAll, which the right menu's "Afslut" sets and each payment job clears. */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getLoadingFlag() {
        return this.resetAll;
    }

    /** A tap beside the payment selection closes it (and a second call would open it again). */
    public final void toggleSelectPayment() {
        setResetAll(!Boolean.TRUE.equals(this.resetAll.getValue()));
    }

    /** A payment button (0 Kontant, 1 SumUp, 2 FlatPay, 3 MobilePay) records [total] of that kind on the ride: LaunchAction. */
    public final void pay(int kind, long total, OverlayState state) {
        new app.ui.payment.LaunchAction(state, total, this, kind).invoke();
    }

    /** The "Konto" button of a tour with an account: records [total] on the tour's account (LaunchStateAction). */
    public final void pay(int kind, long total, OverlayState state, Object tour) {
        new app.ui.payment.LaunchStateAction(state, total, this, androidx.compose.runtime.SnapshotStateKt.mutableStateOf(tour, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy())).invoke();
    }

    // overlays: the create-booking sheet (app.gesture.CreateBooking) reads these under its own names.
    /** The sheet is open (tour, set by setTour). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getVisibleFlow() {
        return (MutableStateFlow<Boolean>) this.tour;
    }

    /** The form the sheet opens with (tourType). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<app.model.TourFormType> getTourFlow() {
        return (MutableStateFlow<app.model.TourFormType>) this.tourType;
    }
}

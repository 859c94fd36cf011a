/*
 * Runs one fixed action on a TourViewModel when invoked, chosen by an integer kind set at
 * construction. Each kind from 0 to 28 maps to a single setter or state-flow write; any other kind
 * falls to the default, which sets loading to false. Kinds 7 and 16 also act on the shared
 * TaxiAppState singleton before updating the view model. Several kinds have the same effect: 0 and
 * 2, 8 and 9, 15 and 17, and 20 and 24.
 */
package app.menu;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.model.TourFormType;
import app.featureflags.TourViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.permissions.TaxiAppState;
import app.tablet.StatusUpdater;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class ActionInvoker implements Function0<Unit> {
    /**
     * Selects the branch in invoke; it is final, so one instance always performs the same action.
     */
    public final int kind;
    public final TourViewModel viewModel;

    /**
     * The view model comes first and the kind second, unlike the field order.
     */
    public ActionInvoker(TourViewModel vm, int i) {
        this.kind = i;
        this.viewModel = vm;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.setFinished(true);
                break;
            case 1:
                this.viewModel.setActive(true);
                break;
            case 2:
                this.viewModel.setFinished(true);
                break;
            case 3:
                // Kind 3 writes the busy flow directly, with no setter, so collectors see TRUE.
                MutableStateFlow stateFlow = this.viewModel.busy;
                Boolean value = Boolean.TRUE;
                // Pushes TRUE into the new-menu flag; kind 26 pushes FALSE through the same
                // call.
                stateFlow.setValue(value);
                break;
            case 4:
                this.viewModel.setSkip(true);
                break;
            case 5:
                this.viewModel.setResetAll(true);
                break;
            case 6:
                this.viewModel.setRetry(true);
                break;
            case 7:
                TaxiAppState appState = TaxiAppState.instance;
                // The ride is finished on the shared app state before the retry flag is raised.
                appState.finishRide();
                this.viewModel.setRetry(true);
                break;
            case 8:
                this.viewModel.setPaused(true);
                break;
            case 9:
                this.viewModel.setPaused(true);
                break;
            case 10:
                this.viewModel.setVisible(false);
                break;
            case 11:
                this.viewModel.setShown(false);
                break;
            case 12:
                this.viewModel.setDone(false);
                break;
            case 13:
                // Clears the tour data by emitting null.
                this.viewModel.tourData.setValue(null);
                break;
            case 14:
                // Closes the tour with no form type; kinds 20 and 24 open it as NOW_TOUR, and kind
                // 25 as BOOKED_TOUR.
                this.viewModel.setTour(false, null);
                break;
            case 15:
                this.viewModel.setActive(false);
                break;
            case 16:
                TaxiAppState appState2 = TaxiAppState.instance;
                // The launch runs in the TaxiAppState scope with default start and returns at
                // once, so setActive(false) does not wait for the update to finish.
                BuildersKt.launch(appState2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new StatusUpdater(1).update(completion));
                this.viewModel.setActive(false);
                break;
            case 17:
                this.viewModel.setActive(false);
                break;
            case 18:
                this.viewModel.setPaused(false);
                break;
            case 19:
                this.viewModel.setShown(true);
                break;
            case 20:
                this.viewModel.setTour(true, TourFormType.NOW_TOUR);
                break;
            case 21:
                this.viewModel.setVisible(true);
                break;
            case 22:
                this.viewModel.setLoading(true);
                break;
            case 23:
                this.viewModel.setDone(true);
                break;
            case 24:
                this.viewModel.setTour(true, TourFormType.NOW_TOUR);
                break;
            case 25:
                this.viewModel.setTour(true, TourFormType.BOOKED_TOUR);
                break;
            case 26:
                MutableStateFlow stateFlow2 = this.viewModel.busy;
                Boolean value2 = Boolean.FALSE;
                stateFlow2.setValue(value2);
                break;
            case 27:
                this.viewModel.setSkip(false);
                break;
            case 28:
                this.viewModel.setFinished(false);
                break;
            // Catches every kind outside 0–28, such as 29 or -1.
            default:
                this.viewModel.setLoading(false);
                break;
        }
        // Every kind returns Unit.INSTANCE; callers get no result value.
        return Unit.INSTANCE;
    }
}

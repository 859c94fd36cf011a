package app.featureflags;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.model.Location2;
import app.model.Position;
import kotlinx.coroutines.flow.MutableStateFlow;
public final class MapViewModel extends ViewModel {
    public final MutableStateFlow following;
    public final MutableStateFlow followingState;
    public final MutableStateFlow location;
    public final MutableStateFlow locationState;
    public final MutableStateFlow markerCount;
    public final MutableStateFlow markerCountState;
    public final MutableStateFlow selectedIndex;
    public final MutableStateFlow selectedIndexState;
    public final MutableStateFlow maxZoom;
    public final MutableStateFlow maxZoomState;
    public final kotlinx.coroutines.flow.StateFlow mapState;
    /** The speed in km/h (the Int that mapState combines fourth, Location2.speed), typed: the same flow as markerCount. */
    public final MutableStateFlow<Integer> speed;
    /** The position, typed: the same flow as location. */
    public final MutableStateFlow<Position> position;
    /** The tablet's battery level and network signal that FilterViewModel.saveSelection stores for the own car; both start at 0. */
    public final MutableStateFlow<Integer> battery = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0);
    public final MutableStateFlow<Integer> network = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0);

    public MapViewModel() {
        Object valueF = Boolean.FALSE;
        this.following = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueF);
        // Each State field points to the same object as its source field, so a write through
        // either one changes both.
        this.followingState = this.following;

        // Initial values are a Position of 0.0 and 0.0, a marker count and selected index of 0,
        // and a max zoom of 99.0f.
        Object valuePosition = new Position(0.0d, 0.0d);
        this.location = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valuePosition);
        this.locationState = this.location;

        Object valueI = 0;
        this.markerCount = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueI);
        this.markerCountState = this.markerCount;

        valueI = 0;
        this.selectedIndex = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueI);
        this.selectedIndexState = this.selectedIndex;

        Object valueF2 = 99.0f;
        this.maxZoom = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueF2);
        this.maxZoomState = this.maxZoom;
        this.speed = this.markerCount;
        this.position = this.location;

        // These are combined in this order under tag 0. Reordering them changes which value sits
        // at each position of the combined array.
        kotlinx.coroutines.flow.Flow[] flows =
                new kotlinx.coroutines.flow.Flow[]
                        {this.followingState, this.locationState, this.maxZoomState,
                                this.markerCountState, this.selectedIndexState};
        CombinedFlow combined =
                new CombinedFlow(flows, 0);
        kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        Object valueL= new Location2();

        // mapState holds a new Location2 until the combined flow emits in this view model's scope.
        this.mapState = kotlinx.coroutines.flow.FlowKt.stateIn(combined, scope, kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), valueL);
    }

    // uiC:
    /** Whether the GPS has a position fix (the top bar's location icon): [following], which each fix sets. */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getLocationFound() { return (MutableStateFlow<Boolean>) this.following; }

    /** The tablet's position ([position]), as the car cards read it for their distance. */
    public final MutableStateFlow<Position> getCustomerState() {
        return this.position;
    }

    /** The tablet's position ([position]), as the car list sorts by it. */
    public final MutableStateFlow<Position> getCurrentPosition() {
        return this.position;
    }

    // meter:
    /** The car's position with its speed and accuracy ([mapState], a Location2), as the taximeter jobs read it. */
    @SuppressWarnings("unchecked")
    public final kotlinx.coroutines.flow.StateFlow<app.model.Location2> getLocationFlow() {
        return (kotlinx.coroutines.flow.StateFlow<app.model.Location2>) this.mapState;
    }

    // gps: the flows the position service sets, typed (the order mapState combines them in)
    /** Whether a fix came in ([following], first; mapState holds an empty Location2 until then). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getIsMoving() { return (MutableStateFlow<Boolean>) this.following; }
    /** The position ([location], second). */
    public final MutableStateFlow<Position> getPositionFlow() { return this.position; }
    /** The accuracy in metres ([maxZoom], third: Location2.accuracy). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Float> getAccuracyFlow() { return (MutableStateFlow<Float>) this.maxZoom; }
    /** The speed in km/h ([markerCount], fourth: Location2.speed). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Integer> getSpeedFlow() { return this.speed; }
    /** The bearing in degrees ([selectedIndex], fifth: Location2.bearing). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Integer> getBearingFlow() { return (MutableStateFlow<Integer>) this.selectedIndex; }
}

package app.featureflags;

import app.model.Note;
import app.model.CustomerState;
import app.model.InputStateValue;
import app.model.TransitType;
import app.model.Car;
import app.model.CarOption;
import app.model.LookupAddress;
import app.model.NoteType;
import app.model.PhonePrefix;
import app.network.SocketManager;
import app.time.TimeFormatter;
import ui.overlay.createtour.TourCreateCallback;
import ui.overlay.createtour.TourSubmitCallback;
import ui.overlay.createtour.Action;
import ui.overlay.createtour.ButtonId;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;

import androidx.lifecycle.ViewModel;
import java.time.LocalDateTime;

import kotlinx.coroutines.flow.MutableStateFlow;
public final class BookingViewModel extends ViewModel {
    public final MutableStateFlow<CustomerState> customerState;
    public final MutableStateFlow busy;
    public final MutableStateFlow enabled;
    public final MutableStateFlow selected;
    public final MutableStateFlow active;
    public final MutableStateFlow visible;
    public final MutableStateFlow pending;
    public final MutableStateFlow confirmed;
    public final MutableStateFlow cancelled;
    public final MutableStateFlow dismissed;
    public final MutableStateFlow locked;
    public final MutableStateFlow muted;
    public final MutableStateFlow ready;
    public final MutableStateFlow loading;
    public final MutableStateFlow<LocalDateTime> dateTime;
    public final MutableStateFlow count;
    public final MutableStateFlow pickerOpen;
    public final MutableStateFlow tariff;
    public final MutableStateFlow origin;
    public final MutableStateFlow destination;
    public final MutableStateFlow route;
    public final MutableStateFlow stops;
    public final MutableStateFlow driver;
    public final MutableStateFlow vehicle;
    public final MutableStateFlow fare;
    public final MutableStateFlow<List<Note>> notes;
    public final MutableStateFlow<TransitType> transitType;
    public final MutableStateFlow seats;
    public final MutableStateFlow persons;
    public final MutableStateFlow address;
    public final MutableStateFlow addresses;
    public final MutableStateFlow notesList;
    public final MutableStateFlow extras;
    public final MutableStateFlow status;
    public final MutableStateFlow counter;

    /**
     * Flags start FALSE and most value slots start null. transitType starts as FLIGHT, seats as
     * 10, status as NEW and counter as 0.
     */
    public BookingViewModel(CustomerState customerState) {
        this.customerState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(customerState);
        // Boolean.FALSE is immutable, so a single instance can seed every flag.
        Object valueLc = Boolean.FALSE;
        this.busy = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.enabled = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.selected = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.active = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.visible = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.pending = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.confirmed = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.cancelled = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.dismissed = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.locked = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.muted = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.ready = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.loading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.dateTime = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.count = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.pickerOpen = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueLc);
        this.tariff = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.origin = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.destination = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.route = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.stops = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.driver = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.vehicle = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.fare = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.notes = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.emptyList());
        this.transitType = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(TransitType.FLIGHT);

        Object valueI = 10;
        this.seats = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueI);

        // The same empty list seeds persons, addresses, notesList and extras.
        Object valueL = kotlin.collections.CollectionsKt.emptyList();
        this.persons = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueL);
        this.address = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.addresses = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueL);
        this.notesList = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueL);
        this.extras = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueL);
        this.status = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(InputStateValue.NEW);

        Object valueCount = 0;
        this.counter = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueCount);
        Note valueNt = new Note();
        kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(valueNt);
    }


    public final void setDateTime(LocalDateTime value) {
        // A date and a count exclude each other, so the count is cleared
        this.dateTime.setValue(value);
        this.count.setValue(null);
        this.nowSelected.setValue(Boolean.FALSE);

        // Choosing either a date or a count always closes the picker.
        Object valueLc = Boolean.FALSE;
        MutableStateFlow pickerFlow = this.pickerOpen;
        pickerFlow.getClass();
        pickerFlow.setValue(valueLc);
    }

    public final void setCount(Integer value) {
        // A date and a count exclude each other, so the date is cleared
        this.count.setValue(value);
        this.dateTime.setValue(null);
        this.nowSelected.setValue(Boolean.FALSE);

        // This mirrors setDateTime: the date is cleared and the picker is closed.
        Object valueLc = Boolean.FALSE;
        MutableStateFlow pickerFlow = this.pickerOpen;
        pickerFlow.getClass();
        pickerFlow.setValue(valueLc);;
    }

    public final void setStatus(InputStateValue status) {
        MutableStateFlow statusFlow = this.status;
        statusFlow.getClass();
        statusFlow.setValue(status);
    }

    public final void setBusy(boolean bb) {
        this.busy.setValue(bb);
    }

    public final void setLoading(boolean bb) {
        this.loading.setValue(bb);
    }

    public final void setError(boolean bb) {
        this.pending.setValue(bb);
    }

    // ui4: typed views that BaseUtils.SelectDateTime reads.
    /** The date-time picker is open (pickerOpen). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getShowDateTimePicker() {
        return (MutableStateFlow<Boolean>) this.pickerOpen;
    }

    /** The chosen pickup time (dateTime); null while none is chosen. */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<LocalDateTime> getTourDateTime() {
        return (MutableStateFlow<LocalDateTime>) this.dateTime;
    }

    // uiB: typed members the create-tour screens (NowTour, BookedTour, their boxes, NoteField, NoteLine) read.
    /** The customer's name; null until one is entered. */
    public final MutableStateFlow<String> name = StateFlowKt.MutableStateFlow(null);
    /** The customer's phone number without its prefix; null until one is entered. */
    public final MutableStateFlow<String> phoneNumber = StateFlowKt.MutableStateFlow(null);
    /** The country prefix of [phoneNumber]. */
    public final MutableStateFlow<PhonePrefix> phonePrefix = StateFlowKt.MutableStateFlow(null);
    /** The customer's id, when a known customer is chosen. */
    public final MutableStateFlow<Integer> customerId = StateFlowKt.MutableStateFlow(null);
    /** The car attributes asked for. */
    public final MutableStateFlow<List<CarOption>> attributes = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    /** The number of passengers; null until one is chosen. */
    public final MutableStateFlow<Integer> passengerCount = StateFlowKt.MutableStateFlow(null);
    /** The cars chosen for the tour (CarsSelector's first list). */
    public final MutableStateFlow<List<Car>> selectedCars = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    /** The cars left out of the tour (CarsSelector's second list). */
    public final MutableStateFlow<List<Car>> deselectedCars = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    /** The pickup is now ("NU"), the third choice beside a date-time and minutes until pickup. */
    public final MutableStateFlow<Boolean> nowSelected = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The flight, train or bus the passenger arrives with; null until one is chosen. */
    public final MutableStateFlow<String> transitName = StateFlowKt.MutableStateFlow(null);
    /** The box of the form tapped last (onButtonClicked); null before any. */
    public final MutableStateFlow<ButtonId> activeButton = StateFlowKt.MutableStateFlow(null);
    /** The note editor edits a note that is already in [notes] (set by accept(OpenNotes)). */
    public final MutableStateFlow<Boolean> isAiMode = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The type the note editor starts from while [isAiMode]. */
    public final MutableStateFlow<NoteType> activeNoteType = StateFlowKt.MutableStateFlow(NoteType.NORMAL);
    /** The text the note editor starts from while [isAiMode]. */
    public final MutableStateFlow<String> incomingText = StateFlowKt.MutableStateFlow("");

    /** The pickup address (origin). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<LookupAddress> getFromAddress() {
        return (MutableStateFlow<LookupAddress>) this.origin;
    }

    /** The drop-off address (destination). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<LookupAddress> getToAddress() {
        return (MutableStateFlow<LookupAddress>) this.destination;
    }

    /** Minutes until pickup (count; setCount and setDateTime keep it and dateTime exclusive). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Integer> getMinutesUntilPickup() {
        return (MutableStateFlow<Integer>) this.count;
    }

    /** The count shown after the transit name (seats, as TerminalStateViewModel's transitCount). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Integer> getExtraPassengers() {
        return (MutableStateFlow<Integer>) this.seats;
    }

    /** The tour is being saved (busy: set while the request runs, cleared by TourCreateCallback). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getIsSaving() {
        return (MutableStateFlow<Boolean>) this.busy;
    }

    /** The error flag setError writes (pending). */
    public final MutableStateFlow getError() {
        return this.pending;
    }

    /** The note editor is open (loading: the note's save closes it with setLoading(false)). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getShowNoteField() {
        return (MutableStateFlow<Boolean>) this.loading;
    }

    /** Closes the note editor. */
    public final void hideNoteField() {
        setLoading(false);
    }

    /** The type chosen in the note editor's type picker. */
    public final void setNoteType(NoteType type) {
        this.activeNoteType.setValue(type);
    }

    /** A box of the form was tapped: records it in [activeButton] and opens the box's dialog. */
    public final void onButtonClicked(ButtonId id) {
        this.activeButton.setValue(id);
        switch (id) {
            case NAME: this.showName.setValue(Boolean.TRUE); break;
            case PHONE: setPhoneInputVisible(true); break;
            case PERSON: this.showPassengers.setValue(Boolean.TRUE); break;
            case IN_TIME: this.showCount.setValue(Boolean.TRUE); break;
            case DATE_TIME: this.pickerOpen.setValue(Boolean.TRUE); break;
            case FROM_ADDRESS: this.showPickupSearch.setValue(Boolean.TRUE); break;
            case TO_ADDRESS: this.showDestinationSearch.setValue(Boolean.TRUE); break;
            case CARS: this.showFilterPicker.setValue(Boolean.TRUE); break;
            case PICK_UP_NOW:
                // Now, a count and a date are alternative pickup choices: now clears the other two.
                boolean now = !this.nowSelected.getValue();
                if (now) setDateTime(null);
                this.nowSelected.setValue(now);
                break;
            case NOTE: accept(null); break;
            case URGENT: this.customerState.setValue(this.customerState.getValue() == CustomerState.URGENT ? CustomerState.NOW : CustomerState.URGENT); break;
            case TRANSIT: this.showTransit.setValue(Boolean.TRUE); break;
            case ATTRIBUTES: this.showAttributes.setValue(Boolean.TRUE); break;
            default: break;
        }
    }

    /**
     * A tap in the notes box: a new note opens the editor in mode NEW; an existing note opens it in
     * mode CHANGE at its index (counter), starting from its type and text; delete removes the note.
     */
    @SuppressWarnings("unchecked")
    public final void accept(Action action) {
        if (action instanceof Action.OpenNotes) {
            int index = ((Action.OpenNotes) action).getIndex();
            Note note = this.notes.getValue().get(index);
            this.status.setValue(InputStateValue.CHANGE);
            this.counter.setValue(index);
            this.activeNoteType.setValue(note.getType());
            this.incomingText.setValue(note.getText());
            this.isAiMode.setValue(Boolean.TRUE);
            setLoading(true);
        } else if (action instanceof Action.DeleteExtraNote) {
            List<Note> list = new ArrayList<>(this.notes.getValue());
            list.remove(((Action.DeleteExtraNote) action).getIndex());
            this.notes.setValue(list);
        } else {
            this.status.setValue(InputStateValue.NEW);
            this.isAiMode.setValue(Boolean.FALSE);
            setLoading(true);
        }
    }

    /** "Gem & Opret Kopi": sends the tour (as DispatchAction 0 does); the form stays for a copy. */
    public final void saveAndCopy(SocketManager socketManager, DialogViewModel dialogViewModel) {
        setProcessing(true);
        TimeFormatter.launchAction(socketManager, this, new TourCreateCallback(this, dialogViewModel, 0));
    }

    /** "Gem & Send": sends the tour (as DispatchWithFlagAction 0 does); once the server has it the form closes. */
    public final void saveAndSend(SocketManager socketManager, TourViewModel tourViewModel, DialogViewModel dialogViewModel) {
        setProcessing(true);
        TimeFormatter.launchAction(socketManager, this, new TourSubmitCallback(tourViewModel, dialogViewModel, this, 0));
    }

    /** A request for the tour runs (isSaving). */
    public final void setProcessing(boolean processing) {
        setBusy(processing);
    }

    // The form's dialogs: each shows while its flag is set, and the picked value closes it.
    public final MutableStateFlow<List<Object>> list = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final MutableStateFlow<Boolean> showList = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow<Boolean> showCount = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow<Boolean> showName = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow<Boolean> showNumber = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow<Boolean> showPassengers = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The arrival dialog (the "Ankommer med" box's). */
    public final MutableStateFlow<Boolean> showTransit = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The attributes dialog (the "Attributter" box's). */
    public final MutableStateFlow<Boolean> showAttributes = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The car numbers asked for and left out (the cars picker). */
    public final MutableStateFlow<List<Integer>> includeFilter = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final MutableStateFlow<List<Integer>> excludeFilter = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final MutableStateFlow<Boolean> showFilterPicker = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The text searched for the pickup and the destination, and their searches. */
    public final MutableStateFlow<String> pickupQuery = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<Boolean> showPickupSearch = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow<String> destinationQuery = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<Boolean> showDestinationSearch = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** The phone dialog (CreateTourPhoneOverlay). */
    public final MutableStateFlow<Boolean> phoneInputVisible = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final void setPhoneInputVisible(boolean visible) {
        this.phoneInputVisible.setValue(visible);
    }
}

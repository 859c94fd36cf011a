package app.featureflags;

import app.model.Note;
import app.model.CustomerState;
import app.model.InputStateValue;
import app.model.TransitType;

import androidx.lifecycle.ViewModel;
import java.time.LocalDateTime;

import kotlinx.coroutines.flow.MutableStateFlow;
public final class BookingViewModel extends ViewModel {
    public final MutableStateFlow customerState;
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
    public final MutableStateFlow dateTime;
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
    public final MutableStateFlow notes;
    public final MutableStateFlow transitType;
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
        this.notes = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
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
}

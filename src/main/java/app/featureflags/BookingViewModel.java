package app.featureflags;

import commands.ReceiptHelpers;
import app.model.Note;
import app.types.CustomerState;
import app.types.InputStateValue;
import app.types.TransitType;

import androidx.lifecycle.e1;

import java.time.LocalDateTime;

import app.flow.k1_2;

public final class BookingViewModel extends e1 {
    public final k1_2 customerState;
    public final k1_2 busy;
    public final k1_2 enabled;
    public final k1_2 selected;
    public final k1_2 active;
    public final k1_2 visible;
    public final k1_2 pending;
    public final k1_2 confirmed;
    public final k1_2 cancelled;
    public final k1_2 dismissed;
    public final k1_2 locked;
    public final k1_2 muted;
    public final k1_2 ready;
    public final k1_2 loading;
    public final k1_2 dateTime;
    public final k1_2 count;
    public final k1_2 pickerOpen;
    public final k1_2 tariff;
    public final k1_2 origin;
    public final k1_2 destination;
    public final k1_2 route;
    public final k1_2 stops;
    public final k1_2 driver;
    public final k1_2 vehicle;
    public final k1_2 fare;
    public final k1_2 notes;
    public final k1_2 transitType;
    public final k1_2 seats;
    public final k1_2 persons;
    public final k1_2 address;
    public final k1_2 addresses;
    public final k1_2 notesList;
    public final k1_2 extras;
    public final k1_2 status;
    public final k1_2 counter;

    /**
     * Flags start FALSE and most value slots start null. transitType starts as FLIGHT, seats as
     * 10, status as NEW and counter as 0.
     */
    public BookingViewModel(CustomerState customerState) {
        this.customerState = jc.l_2.b(customerState);
        // Boolean.FALSE is immutable, so a single instance can seed every flag.
        Object valueLc = Boolean.FALSE;
        this.busy = jc.l_2.b(valueLc);
        this.enabled = jc.l_2.b(valueLc);
        this.selected = jc.l_2.b(valueLc);
        this.active = jc.l_2.b(valueLc);
        this.visible = jc.l_2.b(valueLc);
        this.pending = jc.l_2.b(valueLc);
        this.confirmed = jc.l_2.b(valueLc);
        this.cancelled = jc.l_2.b(valueLc);
        this.dismissed = jc.l_2.b(valueLc);
        this.locked = jc.l_2.b(valueLc);
        this.muted = jc.l_2.b(valueLc);
        this.ready = jc.l_2.b(valueLc);
        jc.l_2.b(valueLc);
        this.loading = jc.l_2.b(valueLc);
        this.dateTime = jc.l_2.b(null);
        this.count = jc.l_2.b(null);
        this.pickerOpen = jc.l_2.b(valueLc);
        this.tariff = jc.l_2.b(null);
        this.origin = jc.l_2.b(null);
        this.destination = jc.l_2.b(null);
        this.route = jc.l_2.b(null);
        this.stops = jc.l_2.b(null);
        this.driver = jc.l_2.b(null);
        this.vehicle = jc.l_2.b(null);
        this.fare = jc.l_2.b(null);
        this.notes = jc.l_2.b(null);
        this.transitType = jc.l_2.b(TransitType.FLIGHT);

        Object valueI = 10;
        this.seats = jc.l_2.b(valueI);

        // The same x8.z.g value seeds persons, addresses, notesList and extras.
        Object valueL = x8.z.g;
        this.persons = jc.l_2.b(valueL);
        this.address = jc.l_2.b(null);
        this.addresses = jc.l_2.b(valueL);
        this.notesList = jc.l_2.b(valueL);
        this.extras = jc.l_2.b(valueL);
        this.status = jc.l_2.b(InputStateValue.NEW);

        Object valueCount = 0;
        this.counter = jc.l_2.b(valueCount);
        Note valueNt = new Note(null,
                "",
                11);
        jc.l_2.b(valueNt);
    }


    public final void setDateTime(LocalDateTime value) {
        // A date and a count exclude each other, so the count is cleared
        this.dateTime.j(value);
        this.count.j(null);

        // Choosing either a date or a count always closes the picker.
        Object valueLc = Boolean.FALSE;
        k1_2 pickerFlow = this.pickerOpen;
        pickerFlow.getClass();
        pickerFlow.k(null, valueLc);
    }

    public final void setCount(Integer value) {
        // A date and a count exclude each other, so the date is cleared
        this.count.j(value);
        this.dateTime.j(null);

        // This mirrors setDateTime: the date is cleared and the picker is closed.
        Object valueLc = Boolean.FALSE;
        k1_2 pickerFlow = this.pickerOpen;
        pickerFlow.getClass();
        pickerFlow.k(null, valueLc);;
    }

    public final void setStatus(InputStateValue status) {
        k1_2 statusFlow = this.status;
        statusFlow.getClass();
        statusFlow.k(null, status);
    }

    public final void setBusy(boolean bb) {
        ReceiptHelpers.putBoolean(bb, this.busy, null);
    }

    public final void setLoading(boolean bb) {
        ReceiptHelpers.putBoolean(bb, this.loading, null);
    }

    public final void setError(boolean bb) {
        ReceiptHelpers.putBoolean(bb, this.pending, null);
    }
}

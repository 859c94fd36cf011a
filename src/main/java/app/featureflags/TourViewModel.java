package app.featureflags;

import java.util.List;

import commands.ReceiptHelpers;
import app.types.TourPhase;
import app.types.TourType;
import app.flow.k1_2;

import androidx.lifecycle.e1;

public final class TourViewModel extends e1 {
    public final k1_2 busy;
    public final k1_2 hidden;
    public final k1_2 done;
    public final k1_2 visible;
    public final k1_2 shown;
    public final k1_2 tour;
    public final k1_2 tourType;
    public final k1_2 loading;
    public final k1_2 active;
    public final k1_2 finished;
    public final k1_2 skip;
    public final k1_2 resetAll;
    public final k1_2 paused;
    public final k1_2 retry;
    public final k1_2 enabled;
    public final k1_2 hasItems;
    public final k1_2 tourData;
    public final k1_2 items;

    /**
     * Flags start FALSE, tourType starts as NOW_TOUR, tourData starts null and items starts as
     * x8.z.g.
     */
    public TourViewModel() {
        Object valueLc = Boolean.FALSE;
        this.busy = jc.l_2.b(valueLc);
        this.hidden = jc.l_2.b(valueLc);
        this.done = jc.l_2.b(valueLc);
        this.visible = jc.l_2.b(valueLc);
        this.shown = jc.l_2.b(valueLc);
        this.tour = jc.l_2.b(valueLc);
        this.tourType = jc.l_2.b(TourType.NOW_TOUR);
        this.loading = jc.l_2.b(valueLc);
        this.active = jc.l_2.b(valueLc);
        this.finished = jc.l_2.b(valueLc);
        this.skip = jc.l_2.b(valueLc);
        this.resetAll = jc.l_2.b(valueLc);
        jc.l_2.b(valueLc);
        this.paused = jc.l_2.b(valueLc);
        this.retry = jc.l_2.b(valueLc);
        this.enabled = jc.l_2.b(valueLc);
        jc.l_2.b(TourPhase.NONE);
        this.hasItems = jc.l_2.b(valueLc);
        this.tourData = jc.l_2.b(null);
        Object valueL = x8.z.g;
        this.items = jc.l_2.b(valueL);
    }


    /**
     * Most setters clear busy before writing their own flag. setActive, setPaused, setSkip,
     * setFinished and setRetry leave busy alone.
     */
    public final void setLoading(boolean input) {
        Object valueLc = Boolean.FALSE;
        k1_2 busyFlow = this.busy;
        busyFlow.getClass();
        busyFlow.k(null, valueLc);

        ReceiptHelpers.putBoolean(input, this.loading, null);
    }


    public final void setVisible(boolean input) {
        Object valueLc = Boolean.FALSE;
        k1_2 busyFlow = this.busy;
        busyFlow.getClass();
        busyFlow.k(null, valueLc);

        ReceiptHelpers.putBoolean(input, this.visible, null);
    }

    public final void setTour(boolean input, TourType type) {
        Object valueLc = Boolean.FALSE;
        k1_2 busyFlow = this.busy;
        busyFlow.getClass();
        busyFlow.k(null, valueLc);

        k1_2 typeFlow = this.tourType;
        // A null type falls back to NOW_TOUR. tourType is written before the tour flag.
        if (type == null) {
            type = TourType.NOW_TOUR;
        }
        typeFlow.getClass();
        typeFlow.k(null, type);

        ReceiptHelpers.putBoolean(input, this.tour, null);
    }


    public final void setShown(boolean input) {
        Object valueLc = Boolean.FALSE;
        k1_2 busyFlow = this.busy;
        busyFlow.getClass();
        busyFlow.k(null, valueLc);

        ReceiptHelpers.putBoolean(input, this.shown, null);
    }

    public final void setDone(boolean input) {
        Object valueLc = Boolean.FALSE;
        k1_2 busyFlow = this.busy;
        busyFlow.getClass();
        busyFlow.k(null, valueLc);

        ReceiptHelpers.putBoolean(input, this.done, null);
    }

    public final void setActive(boolean input) {
        ReceiptHelpers.putBoolean(input, this.active, null);
    }

    public final void setPaused(boolean input) {
        ReceiptHelpers.putBoolean(input, this.paused, null);
    }

    public final void setEnabled(boolean input) {
        ReceiptHelpers.putBoolean(input, this.enabled, null);
        // busy and skip are cleared only when enabling. Disabling leaves them as they are.
        if(input) {
            Object valueLc = Boolean.FALSE;
            k1_2 busyFlow = this.busy;
            busyFlow.getClass();
            busyFlow.k(null, valueLc);

            k1_2 skipFlow = this.skip;
            skipFlow.getClass();
            skipFlow.k(null, valueLc);
        }
    }

    public final void setResetAll(boolean input) {
        k1_2 resetFlow = this.resetAll;
        // When input is true, this clears busy, hidden, done, visible, loading, finished, skip,
        // resetAll, paused and retry. active, enabled, tour, shown, tourType and hasItems are left
        // unchanged.
        if(input) {
            Object valueLc = Boolean.FALSE;
            k1_2 busyFlow = this.busy;
            busyFlow.getClass();
            busyFlow.k(null, valueLc);

            k1_2 hiddenFlow = this.hidden;
            hiddenFlow.getClass();
            hiddenFlow.k(null, valueLc);

            k1_2 doneFlow = this.done;
            doneFlow.getClass();
            doneFlow.k(null, valueLc);

            k1_2 visibleFlow = this.visible;
            visibleFlow.getClass();
            visibleFlow.k(null, valueLc);

            k1_2 loadingFlow = this.loading;
            loadingFlow.getClass();
            loadingFlow.k(null, valueLc);

            k1_2 finishedFlow = this.finished;
            finishedFlow.getClass();
            finishedFlow.k(null, valueLc);


            k1_2 skipFlow = this.skip;
            skipFlow.getClass();
            skipFlow.k(null, valueLc);

            resetFlow.getClass();
            resetFlow.k(null, valueLc);

            k1_2 pauseFlow = this.paused;
            pauseFlow.getClass();
            pauseFlow.k(null, valueLc);

            k1_2 retry = this.retry;
            retry.getClass();
            retry.k(null, valueLc);
        }

        // resetAll ends up holding input. When input is false, this is the only write.
        ReceiptHelpers.putBoolean(input, resetFlow, null);
    }

    public final void setSkip(boolean input) {
        ReceiptHelpers.putBoolean(input, this.skip, null);
    }

    public final void setFinished(boolean input) {
        ReceiptHelpers.putBoolean(input, this.finished, null);
    }

    public final void setRetry(boolean input) {
        ReceiptHelpers.putBoolean(input, this.retry, null);
    }

    /**
     * hasItems becomes TRUE on every call, even for an empty or null list. Nothing in this class
     * sets it back to FALSE.
     */
    public final void setItems(List list) {
        k1_2 itemsFlow = this.items;
        itemsFlow.getClass();
        itemsFlow.k(null, list);

        Object valueJ = Boolean.TRUE;
        k1_2 hasItemsFlow = this.hasItems;
        hasItemsFlow.getClass();
        hasItemsFlow.k(null, valueJ);
    }
}

package app.featureflags;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
/**
 * Each field is one overlay flag or value. The seven setters write only error, warning,
 * customInfo, info, upToDate, tourWithdraw and update.
 */
public final class OverlayState extends ViewModel {

    public final MutableStateFlow error = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow warning = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow customInfo = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow info = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow upToDate = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow tourWithdraw = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow update = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * ready, dismissed, cancelled, confirmed, pending, busy, visible, closing and selected start
     * from null rather than false. Code that reads them must handle null.
     */
    public final MutableStateFlow ready = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow loading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow dismissed = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow cancelled = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow confirmed = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow pending = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow busy = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow visible = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow closing = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow opening = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow active = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow enabled = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow locked = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow hidden = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow expanded = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow selected = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow dirty = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow muted = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow paused = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow failed = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public OverlayState() {
        // created but never stored
        kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    /**
     * The setters differ only in the flow they write.
     */
    public final void setCustomInfo(boolean isVisible) {
        this.customInfo.setValue(isVisible);
    }

    public final void setError(boolean isVisible) {
        this.error.setValue(isVisible);
    }

    public final void setInfo(boolean isVisible) {
        this.info.setValue(isVisible);
    }

    public final void setTourWithdraw(boolean isVisible) {
        this.tourWithdraw.setValue(isVisible);
    }

    public final void setUpToDate(boolean isVisible) {
        this.upToDate.setValue(isVisible);
    }

    public final void setUpdate(boolean isVisible) {
        this.update.setValue(isVisible);
    }

    public final void setWarning(boolean isVisible) {
        this.warning.setValue(isVisible);
    }

    // ui4: typed views that BaseUtils.SelectFlatPay reads.
    /** A payment job is running: DoubleAction sets error before it hands the job off. */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getIsBusy() {
        return (MutableStateFlow<Boolean>) this.error;
    }

    /** The FlatPay amount dialog shows (upToDate; ActionSwitch 14 closes it). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getShowFlatPay() {
        return (MutableStateFlow<Boolean>) this.upToDate;
    }

    /** The amount last entered in the FlatPay dialog, in kroner. */
    public final MutableStateFlow<Double> flatPayAmount = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0.0);
}

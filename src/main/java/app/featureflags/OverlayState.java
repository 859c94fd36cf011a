package app.featureflags;

import androidx.lifecycle.ViewModel;
import app.flow.StateFlows;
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
     * The setters differ only in the flow they write. Each passes null as the last argument to
     * StateFlows.putBoolean.
     */
    public final void setCustomInfo(boolean isVisible) {
        StateFlows.putBoolean(isVisible, this.customInfo, null);
    }

    public final void setError(boolean isVisible) {
        StateFlows.putBoolean(isVisible, this.error, null);
    }

    public final void setInfo(boolean isVisible) {
        StateFlows.putBoolean(isVisible, this.info, null);
    }

    public final void setTourWithdraw(boolean isVisible) {
        StateFlows.putBoolean(isVisible, this.tourWithdraw, null);
    }

    public final void setUpToDate(boolean isVisible) {
        StateFlows.putBoolean(isVisible, this.upToDate, null);
    }

    public final void setUpdate(boolean isVisible) {
        StateFlows.putBoolean(isVisible, this.update, null);
    }

    public final void setWarning(boolean isVisible) {
        StateFlows.putBoolean(isVisible, this.warning, null);
    }
}

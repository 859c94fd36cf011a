package app.featureflags;

import androidx.lifecycle.ViewModel;
import app.flow.StateFlows;
import app.flow.k1_2;

/**
 * Each field is one overlay flag or value. The seven setters write only error, warning,
 * customInfo, info, upToDate, tourWithdraw and update.
 */
public final class OverlayState extends ViewModel {

    public final k1_2 error = jc.l_2.b(Boolean.FALSE);

    public final k1_2 warning = jc.l_2.b(Boolean.FALSE);

    public final k1_2 customInfo = jc.l_2.b(Boolean.FALSE);

    public final k1_2 info = jc.l_2.b(Boolean.FALSE);

    public final k1_2 upToDate = jc.l_2.b(Boolean.FALSE);

    public final k1_2 tourWithdraw = jc.l_2.b(Boolean.FALSE);

    public final k1_2 update = jc.l_2.b(Boolean.FALSE);

    /**
     * ready, dismissed, cancelled, confirmed, pending, busy, visible, closing and selected start
     * from null rather than false. Code that reads them must handle null.
     */
    public final k1_2 ready = jc.l_2.b(null);

    public final k1_2 loading = jc.l_2.b(Boolean.FALSE);

    public final k1_2 dismissed = jc.l_2.b(null);

    public final k1_2 cancelled = jc.l_2.b(null);

    public final k1_2 confirmed = jc.l_2.b(null);

    public final k1_2 pending = jc.l_2.b(null);

    public final k1_2 busy = jc.l_2.b(null);

    public final k1_2 visible = jc.l_2.b(null);

    public final k1_2 closing = jc.l_2.b(null);

    public final k1_2 opening = jc.l_2.b(Boolean.FALSE);

    public final k1_2 active = jc.l_2.b(Boolean.FALSE);

    public final k1_2 enabled = jc.l_2.b(Boolean.FALSE);

    public final k1_2 locked = jc.l_2.b(Boolean.FALSE);

    public final k1_2 hidden = jc.l_2.b(Boolean.FALSE);

    public final k1_2 expanded = jc.l_2.b(Boolean.FALSE);

    public final k1_2 selected = jc.l_2.b(null);

    public final k1_2 dirty = jc.l_2.b(Boolean.FALSE);

    public final k1_2 muted = jc.l_2.b(Boolean.FALSE);

    public final k1_2 paused = jc.l_2.b(Boolean.FALSE);

    public final k1_2 failed = jc.l_2.b(Boolean.FALSE);

    public OverlayState() {
        // created but never stored
        jc.l_2.b(Boolean.FALSE);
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

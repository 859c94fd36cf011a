/*
 * Holds overlay and payment-screen state as state flows. Each setter writes one Boolean flag. show
 * records the requested payment screen and raises the flag tied to it, and endRide finishes the
 * ride through TaxiAppState before telling the tour view model to reset. Nothing here lowers a
 * flag except a setter called with false, so a flag raised by show stays set until cleared. Two
 * getters hand out existing flags under other names, so writes through them change error and
 * upToDate.
 */
package app.featureflags;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
public final class OverlayState extends ViewModel {

    /**
     * Also returned by getIsBusy, so both names share one value.
     */
    public final MutableStateFlow<Boolean> error = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow<Boolean> warning = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * Raised by show for UNFINISHED_SCREEN as well as by setCustomInfo.
     */
    public final MutableStateFlow<Boolean> customInfo = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow<Boolean> info = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * The same flow that getShowFlatPay returns.
     */
    public final MutableStateFlow<Boolean> upToDate = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * Raised by show for CHANGE_TOUR_ACCOUNT as well as by setTourWithdraw.
     */
    public final MutableStateFlow<Boolean> tourWithdraw = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow<Boolean> update = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * String flows here start at null, so collectors must handle null before the first write.
     */
    public final MutableStateFlow<String> ready = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    /**
     * Raised by show for ALL_PAYMENT_OPTIONS_SCREEN; no method here sets it back to false.
     */
    public final MutableStateFlow<Boolean> loading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow<String> dismissed = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow<String> cancelled = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow<String> confirmed = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow<String> pending = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    /**
     * Holds a PhonePrefix and stays null until something writes it.
     */
    public final MutableStateFlow<app.model.PhonePrefix> busy = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow<String> visible = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow<String> closing = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow<Boolean> opening = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow<Boolean> active = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow<Boolean> enabled = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow<Boolean> locked = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow<Boolean> hidden = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow<Boolean> expanded = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow<String> selected = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow<Boolean> dirty = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * Raised by show for INVOICE_SCREEN; paused and failed below follow VOUCHER_PAYMENT_SCREEN and
     * DISCOUNT_SCREEN.
     */
    public final MutableStateFlow<Boolean> muted = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow<Boolean> paused = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final MutableStateFlow<Boolean> failed = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public OverlayState() {
        // created but never stored
        kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }

    /**
     * The setters differ only in the flow they write.
     */
    public final void setCustomInfo(boolean isVisible) {
        // StateFlow compares values with equals, so writing true twice notifies collectors only
        // once.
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
        // The cast changes nothing, since error is already typed as MutableStateFlow<Boolean>.
        return (MutableStateFlow<Boolean>) this.error;
    }

    /** The FlatPay amount dialog shows (upToDate; ActionSwitch 14 closes it). */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<Boolean> getShowFlatPay() {
        return (MutableStateFlow<Boolean>) this.upToDate;
    }

    // pay:
    /** The payment screen last asked for by a payment button (PaymentMethods). */
    public final MutableStateFlow<app.model.OverlayStates> screen = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    /**
     * Opens a payment screen: all payment options (the extra buttons show while loading is set), the
     * invoice form (invoiceScreen: muted), the voucher prompt (SelectVoucher: paused), the cash amount
     * (CashPaymentOverlay: customInfo), the discount (failed) or the account (AccountPaymentOverlay: tourWithdraw).
     */
    public final void show(app.model.OverlayStates s) {
        // screen is written before the flag, so a collector woken by the flag already sees the new
        // screen.
        this.screen.setValue(s);
        // A null s is still stored in screen, and then the enum switch throws
        // NullPointerException.
        switch (s) {
            case ALL_PAYMENT_OPTIONS_SCREEN: this.loading.setValue(Boolean.TRUE); break;
            case INVOICE_SCREEN: this.muted.setValue(Boolean.TRUE); break;
            case VOUCHER_PAYMENT_SCREEN: this.paused.setValue(Boolean.TRUE); break;
            case UNFINISHED_SCREEN: this.customInfo.setValue(Boolean.TRUE); break;
            case DISCOUNT_SCREEN: this.failed.setValue(Boolean.TRUE); break;
            case CHANGE_TOUR_ACCOUNT: this.tourWithdraw.setValue(Boolean.TRUE); break;
            // Any other screen only updates screen and raises no flag.
            default: break;
        }
    }

    /** Ends the paid ride (EndRide's "Afslut tur"): TaxiAppState.finishRide, then the payment selection closes. */
    public final void endRide(TourViewModel tourViewModel) {
        // The ride is finished first; if finishRide throws, setResetAll is never called.
        app.permissions.TaxiAppState.instance.finishRide();
        tourViewModel.setResetAll(false);
    }
}

/*
 * A composable lambda that renders one of eighteen composables for a shared OverlayState, chosen
 * by caseIndex at construction. Each branch receives the same view model, the current composer and
 * the stored changed mask with bit 0 set through updateChangedFlags. The integer the caller passes
 * in is unboxed and then discarded. Indices 0 to 16 each map to one target, and any other value,
 * negative included, renders SelectRefVoucher.
 */
package app.ui.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.featureflags.OverlayState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.tablet.util.BaseUtils;

public final class SwitchComposable implements Function2<Composer, Integer, Unit> {
    /**
     * Fixed for the instance's life, so a given lambda always renders the same target.
     */
    public final int caseIndex;
    public final OverlayState viewModel;
    /**
     * The mask from the original call site. Bit 0 is ORed in before forwarding, so 0 becomes 1 and
     * 6 becomes 7, and the target is forced to recompose instead of skipping.
     */
    public final int changedFlags;

    public SwitchComposable(OverlayState viewModel, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Unit invoke(Composer composerObj, Integer changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (this.caseIndex) {
            case 0: {
                EndRideBoxKt.EndRide(this.viewModel, composer, newChanged);
                break;
            }
            case 1: {
                PaymentMethodsBoxKt.PaymentMethods(this.viewModel, composer, newChanged);
                break;
            }
            case 2: {
                PaymentOverlaysKt.AccountPaymentOverlay(this.viewModel, composer, newChanged);
                break;
            }
            case 3: {
                PaymentOverlaysKt.CashPaymentOverlay(this.viewModel, composer, newChanged);
                break;
            }
            case 4: {
                PaymentOverlaysKt.DiscountPaymentOverlay(this.viewModel, composer, newChanged);
                break;
            }
            case 5: {
                BaseUtils.SelectFlatPay(this.viewModel, composer, newChanged);
                break;
            }
            // Indices 6 to 13 each draw one SelectInvoiceKt field or screen. Callers depend on
            // these exact numbers, so renumbering a case changes what an existing index shows.
            case 6: {
                SelectInvoiceKt.cityField(this.viewModel, composer, newChanged);
                break;
            }
            case 7: {
                SelectInvoiceKt.attField(this.viewModel, composer, newChanged);
                break;
            }
            case 8: {
                SelectInvoiceKt.addressField(this.viewModel, composer, newChanged);
                break;
            }
            case 9: {
                SelectInvoiceKt.phoneField(this.viewModel, composer, newChanged);
                break;
            }
            case 10: {
                SelectInvoiceKt.invoiceScreen(this.viewModel, composer, newChanged);
                break;
            }
            case 11: {
                SelectInvoiceKt.emailField(this.viewModel, composer, newChanged);
                break;
            }
            case 12: {
                SelectInvoiceKt.nameField(this.viewModel, composer, newChanged);
                break;
            }
            case 13: {
                SelectInvoiceKt.regField(this.viewModel, composer, newChanged);
                break;
            }
            case 14: {
                PaymentOverlaysKt.MobilePayOverlay(this.viewModel, composer, newChanged);
                break;
            }
            case 15: {
                PaymentOverlaysKt.PhonePaymentOverlay(this.viewModel, composer, newChanged);
                break;
            }
            case 16: {
                SelectVoucherScreensKt.SelectVoucher(this.viewModel, composer, newChanged);
                break;
            }
            default: {
                SelectVoucherScreensKt.SelectRefVoucher(this.viewModel, composer, newChanged);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

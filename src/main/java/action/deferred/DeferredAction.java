/*
 * A no-argument callback that acts on its stored PaymentViewModel according to kind and returns
 * Kotlin's Unit.
 */
package action.deferred;

import app.featureflags.PaymentViewModel;
import app.permissions.TaxiAppState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class DeferredAction implements Function0<Unit> {
    public final int kind;
    public final PaymentViewModel target;

    public DeferredAction(PaymentViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        int selectedKind = kind;
        // Only kind 0 cancels and then refreshes the app state; every other value, such as 1 or
        // -1, starts the payment instead.
        if (selectedKind == 0) {
            PaymentViewModel viewModel = target;
            viewModel.cancelPayment();
            TaxiAppState.INSTANCE.refreshIfConnected();
        } else {
            PaymentViewModel viewModel = target;
            viewModel.startPayment();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Links a button press to a background payment coroutine. The index chosen at construction picks
 * the PaymentType2 constant, and delayMillis, config and state go to PaymentTypeCoroutine
 * unchanged. invoke returns as soon as the coroutine is launched, so a caller can observe the
 * outcome only through the OverlayState it shares.
 */
package app.ui.payment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import app.model.PaymentType2;
import app.featureflags.OverlayState;
import app.featureflags.TourViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Click callback of a payment button (index 0 Kontant, 1 SumUp, 2 FlatPay, else MobilePay): sets the
 * error flag, then records delayMillis (the amount) of that type on the ride in PaymentTypeCoroutine, on IO.
 */
public final class LaunchAction implements Function0 {
    /**
     * Read only in invoke and fixed at construction, so one instance always launches with the same
     * payment type.
     */
    public final int index;
    public final OverlayState state;
    /**
     * Forwarded untouched as the second argument of PaymentTypeCoroutine, and nothing in this
     * class reads or checks it.
     */
    public final long delayMillis;
    public final TourViewModel config;

    public LaunchAction(OverlayState state, long delayMillis, TourViewModel config, int index) {
        this.index = index;
        this.state = state;
        this.delayMillis = delayMillis;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        // The four branches differ only in the payment type; any index above 2 or below 0 pays
        // MobilePay.
        switch (this.index) {
            case 0: {
                OverlayState runState0 = this.state;
                // runs on the caller's thread before launch, so the flag is already set when the
                // coroutine starts. The lambda captures runState0 rather than reading this.state
                // again.
                runState0.setError(true);
                // launch supplies its continuation as completion, which makes PaymentTypeCoroutine
                // the coroutine body. A new scope on Dispatchers.IO is built on every call and the
                // Job is dropped.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, completion) -> PaymentTypeCoroutineKt.PaymentTypeCoroutine(PaymentType2.CASH, this.delayMillis, this.config, runState0, completion));
                break;
            }
            case 1: {
                OverlayState runState1 = this.state;
                runState1.setError(true);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, completion) -> PaymentTypeCoroutineKt.PaymentTypeCoroutine(PaymentType2.SUMUP, this.delayMillis, this.config, runState1, completion));
                break;
            }
            case 2: {
                OverlayState runState2 = this.state;
                runState2.setError(true);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, completion) -> PaymentTypeCoroutineKt.PaymentTypeCoroutine(PaymentType2.FLATPAY, this.delayMillis, this.config, runState2, completion));
                break;
            }
            default: {
                OverlayState runState3 = this.state;
                runState3.setError(true);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, completion) -> PaymentTypeCoroutineKt.PaymentTypeCoroutine(PaymentType2.MOBILEPAY, this.delayMillis, this.config, runState3, completion));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

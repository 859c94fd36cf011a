/*
 * A callback that takes a Double, sets the shared OverlayState's error flag, and then launches a
 * PaymentSyncJob on the IO dispatcher with that amount, the TourViewModel and the same state. The
 * constructor index is forwarded to PaymentSyncJob as 0, 1 or 2, and any other value, negative
 * included, is forwarded as 3. The call returns as soon as the coroutine is launched, not when the
 * job ends.
 */
package app.ui.payment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.featureflags.OverlayState;
import app.featureflags.TourViewModel;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DoubleAction implements kotlin.jvm.functions.Function1<Double, Unit> {
    public final int index;
    public final OverlayState state;
    public final TourViewModel config;

    public DoubleAction(OverlayState state, TourViewModel config, int index) {
        this.index = index;
        this.state = state;
        this.config = config;
    }

    @Override
    public final Unit invoke(Double value) {
        // Unboxing throws NullPointerException if the callback is invoked with null.
        double amount = (Double) value;
        switch (this.index) {
            case 0: {
                OverlayState runState0 = this.state;
                // The error flag is set synchronously on the calling thread, so it is already true
                // when the job starts. The job receives this same OverlayState instance.
                runState0.setError(true);
                // Each call creates a fresh scope on Dispatchers.IO and discards the returned Job,
                // so nothing here can cancel or await the work.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new PaymentSyncJob(amount, this.config, runState0, null, 0));
                break;
            }
            case 1: {
                OverlayState runState1 = this.state;
                runState1.setError(true);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new PaymentSyncJob(amount, this.config, runState1, null, 1));
                break;
            }
            case 2: {
                OverlayState runState2 = this.state;
                runState2.setError(true);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new PaymentSyncJob(amount, this.config, runState2, null, 2));
                break;
            }
            default: {
                OverlayState runState3 = this.state;
                runState3.setError(true);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new PaymentSyncJob(amount, this.config, runState3, null, 3));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

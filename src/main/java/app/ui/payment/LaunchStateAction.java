/*
 * A click callback with a single path: it sets the shared OverlayState's error flag, then starts
 * AccountPaymentCoroutine on the IO dispatcher with delayMillis, the TourViewModel, that state and
 * a Compose State reference.
 */
package app.ui.payment;

import androidx.compose.runtime.State;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import app.featureflags.OverlayState;
import app.featureflags.TourViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

// Same pattern as LaunchAction, but uses AccountPaymentCoroutine.
public final class LaunchStateAction implements Function0 {
    public final OverlayState state;
    public final long delayMillis;
    public final TourViewModel config;
    /**
     * The State object itself is passed, not its current value, so the coroutine sees whatever the
     * State holds when it reads it, which may be later than the click.
     */
    public final State stateRef;

    public LaunchStateAction(OverlayState state, long delayMillis, TourViewModel config, State stateRef) {
        this.state = state;
        this.delayMillis = delayMillis;
        this.config = config;
        this.stateRef = stateRef;
    }

    @Override
    public final Object invoke() {
        OverlayState runState = this.state;
        runState.setError(true);
        // A new IO scope is created on each call and the Job is not kept. Two quick clicks
        // therefore start two independent coroutines.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, completion) -> AccountPaymentCoroutineKt.AccountPaymentCoroutine(this.delayMillis, this.config, runState, this.stateRef, completion));
        return Unit.INSTANCE;
    }
}

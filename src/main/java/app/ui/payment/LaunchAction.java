package app.ui.payment;

import dispatch.IoDispatcher;
import app.overlay.k0_2;
import app.featureflags.OverlayState;
import app.featureflags.TourViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import scheduling.CoroutineContextHolder;

/**
 * Click callback that sets the error flag, then builds a PaymentTypeCoroutine from the delay,
 * config and state and hands it off with IoDispatcher.instance.
 */
public final class LaunchAction implements Function0 {
    public final int index;
    public final OverlayState state;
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
        // The four branches differ only in the last coroutine argument; any index above 2 or below
        // 0 passes 3.
        switch (this.index) {
            case 0: {
                OverlayState runState0 = this.state;
                // The error flag is set synchronously before the coroutine is handed off, so it is
                // already set when the coroutine starts.
                runState0.setError(true);
                CoroutineContextHolder ctx0 = k0_2.a;
                int flags0 = 3;
                fc.z.x(fc.z.a(IoDispatcher.instance), null, null,
                        new PaymentTypeCoroutine(this.delayMillis, this.config, runState0, null, 0),
                        flags0);
                break;
            }
            case 1: {
                OverlayState runState1 = this.state;
                runState1.setError(true);
                CoroutineContextHolder ctx1 = k0_2.a;
                int flags1 = 3;
                fc.z.x(fc.z.a(IoDispatcher.instance), null, null,
                        new PaymentTypeCoroutine(this.delayMillis, this.config, runState1, null, 1),
                        flags1);
                break;
            }
            case 2: {
                OverlayState runState2 = this.state;
                runState2.setError(true);
                CoroutineContextHolder ctx2 = k0_2.a;
                int flags2 = 3;
                fc.z.x(fc.z.a(IoDispatcher.instance), null, null,
                        new PaymentTypeCoroutine(this.delayMillis, this.config, runState2, null, 2),
                        flags2);
                break;
            }
            default: {
                OverlayState runState3 = this.state;
                runState3.setError(true);
                CoroutineContextHolder ctx3 = k0_2.a;
                int flags3 = 3;
                fc.z.x(fc.z.a(IoDispatcher.instance), null, null,
                        new PaymentTypeCoroutine(this.delayMillis, this.config, runState3, null, 3),
                        flags3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

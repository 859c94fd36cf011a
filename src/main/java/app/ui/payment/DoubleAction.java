package app.ui.payment;

import dispatch.IoDispatcher;
import app.overlay.k0_2;
import app.featureflags.OverlayState;
import app.featureflags.TourViewModel;
import kotlin.Unit;
import scheduling.CoroutineContextHolder;

/**
 * Amount callback; index is forwarded to PaymentSyncJob as its variant.
 */
public final class DoubleAction implements kotlin.jvm.functions.Function1 {
    public final int index;
    public final OverlayState state;
    public final TourViewModel config;

    public DoubleAction(OverlayState state, TourViewModel config, int index) {
        this.index = index;
        this.state = state;
        this.config = config;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing throws if value is null or not a Double.
        double amount = (Double) value;
        // Branches differ only in the last job argument; any index outside 0..2 passes 3. The
        // error flag is set before each job is handed off.
        switch (this.index) {
            case 0: {
                OverlayState runState0 = this.state;
                runState0.setError(true);
                CoroutineContextHolder ctx0 = k0_2.a;
                int flags0 = 3;
                fc.z.x(fc.z.a(IoDispatcher.instance), null, null,
                        new PaymentSyncJob(amount, this.config, runState0, null, 0),
                        flags0);
                break;
            }
            case 1: {
                OverlayState runState1 = this.state;
                runState1.setError(true);
                CoroutineContextHolder ctx1 = k0_2.a;
                int flags1 = 3;
                fc.z.x(fc.z.a(IoDispatcher.instance), null, null,
                        new PaymentSyncJob(amount, this.config, runState1, null, 1),
                        flags1);
                break;
            }
            case 2: {
                OverlayState runState2 = this.state;
                runState2.setError(true);
                CoroutineContextHolder ctx2 = k0_2.a;
                int flags2 = 3;
                fc.z.x(fc.z.a(IoDispatcher.instance), null, null,
                        new PaymentSyncJob(amount, this.config, runState2, null, 2),
                        flags2);
                break;
            }
            default: {
                OverlayState runState3 = this.state;
                runState3.setError(true);
                CoroutineContextHolder ctx3 = k0_2.a;
                int flags3 = 3;
                fc.z.x(fc.z.a(IoDispatcher.instance), null, null,
                        new PaymentSyncJob(amount, this.config, runState3, null, 3),
                        flags3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

package reader.callbacks;

import app.featureflags.TourViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class ToggleCallback implements Function0 {
    public final int mode;
    public final TourViewModel target;

    public ToggleCallback(TourViewModel tourViewModel, int i) {
        this.mode = i;
        this.target = tourViewModel;
    }

    @Override
    public final Object invoke() {
        // Mode 0 hides the primary overlay (the now-tour, visible). Any other value, including
        // negatives, hides the secondary one (the booked tour, shown), as ActionInvoker 10 and 11 do.
        switch (this.mode) {
            case 0:
                this.target.setVisible(false);
                break;
            default:
                this.target.setShown(false);
                break;
        }
        return Unit.INSTANCE;
    }
}

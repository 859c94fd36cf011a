/*
 * Zero-argument action that marks the view model as processing and launches a TourSubmitCallback
 * through TimeFormatter.launchAction, like DispatchAction but also passing the TourViewModel.
 * Variants 0 and 1 pass themselves to the callback; every other value, negative included, passes
 * 2.
 */
package ui.overlay.createtour;

import app.featureflags.BookingViewModel;
import app.featureflags.DialogViewModel;
import app.featureflags.TourViewModel;

import app.network.SocketManager;

import app.time.TimeFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class DispatchWithFlagAction implements Function0<Unit> {
    public final int variant;
    public final BookingViewModel viewModel;
    public final SocketManager scope;
    public final TourViewModel callbacks;
    public final DialogViewModel listener;


    /**
     * The variant is the last parameter. The callback below takes its arguments in a different
     * order: TourViewModel, DialogViewModel, then BookingViewModel.
     */
    public DispatchWithFlagAction(BookingViewModel viewModel, SocketManager scope, TourViewModel callbacks, DialogViewModel listener, int i) {
        this.variant = i;
        this.viewModel = viewModel;
        this.scope = scope;
        this.callbacks = callbacks;
        this.listener = listener;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                BookingViewModel viewModel = this.viewModel;
                // In all three branches setProcessing runs before launchAction, so the flag is set
                // before the submit call is made.
                viewModel.setProcessing(true);
                TimeFormatter.launchAction(scope, viewModel, new TourSubmitCallback(callbacks, listener, viewModel, 0));
                break;
            case 1:
                BookingViewModel viewModel2 = this.viewModel;
                viewModel2.setProcessing(true);
                TimeFormatter.launchAction(scope, viewModel2, new TourSubmitCallback(callbacks, listener, viewModel2, 1));
                break;
            default:
                BookingViewModel viewModel3 = this.viewModel;
                viewModel3.setProcessing(true);
                TimeFormatter.launchAction(scope, viewModel3, new TourSubmitCallback(callbacks, listener, viewModel3, 2));
                break;

        }
        return Unit.INSTANCE;
    }
}

/*
 * Zero-argument action that marks the booking view model as processing, then starts
 * TimeFormatter.launchAction with the socket manager and a TourCreateCallback. The constructor's
 * last argument picks the callback variant: 0 passes 0, and any other value passes 1.
 */
package ui.overlay.createtour;

import app.featureflags.BookingViewModel;
import app.featureflags.DialogViewModel;

import app.network.SocketManager;

import app.time.TimeFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class DispatchAction implements Function0<Unit> {
    public final int variant;
    public final BookingViewModel viewModel;
    public final SocketManager scope;
    public final DialogViewModel listener;


    public DispatchAction(BookingViewModel viewModel, SocketManager scope, DialogViewModel listener,int i) {
        this.variant = i;
        this.viewModel = viewModel;
        this.scope = scope;
        this.listener = listener;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                BookingViewModel viewModel = this.viewModel;
                // Processing is set before the launch call, so the flag is already on when
                // launchAction is entered.
                viewModel.setProcessing(true);
                TimeFormatter.launchAction(scope, viewModel, new TourCreateCallback(viewModel, listener, 0));
                break;
            default:
                BookingViewModel viewModel2 = this.viewModel;
                viewModel2.setProcessing(true);
                TimeFormatter.launchAction(scope, viewModel2, new TourCreateCallback(viewModel2, listener, 1));
                break;

        }
        return Unit.INSTANCE;
    }
}

/*
 * A no-argument callback bound to a TourViewModel and a MutableState that holds dialog visibility.
 * Invoking it hides the dialog. Index 0 then asks the view model to reset everything. Any other
 * index clears the shared TaxiAppState instance and then asks the view model to retry.
 */
package app.gesture;

import androidx.compose.runtime.MutableState;

import app.featureflags.TourViewModel;
import app.permissions.TaxiAppState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class DismissAction implements Function0
{
    public final int index;
    public final TourViewModel viewModel;
    public final MutableState dialogVisible;

    public DismissAction(TourViewModel tourViewModel, MutableState mutableState, int i)
    {
        this.index = i;
        this.viewModel = tourViewModel;
        this.dialogVisible = mutableState;
    }

    // Every variant hides the dialog first; index picks the follow-up action
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ErrorDialogKt.setShowDialog(this.dialogVisible, false);
                this.viewModel.setResetAll(true);
                return Unit.INSTANCE;
            case 1:
                ErrorDialogKt.setShowDialog(this.dialogVisible, false);
                // Case 1 and the default branch are identical, so any index other than 0 gives
                // this reset-then-retry sequence.
                TaxiAppState.instance.resetState();
                this.viewModel.setRetry(true);
                return Unit.INSTANCE;
            default:
                ErrorDialogKt.setShowDialog(this.dialogVisible, false);
                TaxiAppState.instance.resetState();
                this.viewModel.setRetry(true);
                return Unit.INSTANCE;
        }
    }
}

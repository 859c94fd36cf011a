package ui.overlay.createtour;

import app.featureflags.BookingViewModel;
import app.flow.CustomerStateFlow;

import booking.CustomerState;
import booking.InputStateValue;

import errors.NoWhenBranchException;

import kotlin.jvm.functions.Function0;
import lazy.UnhandledCaseError;
import kotlin.Unit;
/**
 * Each view-model action is chosen by actionId, which is fixed at construction. Ids 0–27 have
 * their own branch, and every other id, negative included, falls to default. Every branch returns
 * Unit.INSTANCE.
 */
public final class ViewModelAction implements Function0{
    public final int actionId;
    public final BookingViewModel viewModel;

    public ViewModelAction(BookingViewModel viewModel, int i) {
        this.actionId = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                CustomerStateFlow customerStateFlow = this.viewModel.showing;
                Boolean valueOf = Boolean.FALSE;
                // getClass() on a null flow throws NullPointerException before updateState runs.
                // The same pattern repeats in the cases below.
                customerStateFlow.getClass();
                customerStateFlow.updateState(null, valueOf);
                break;
            case 1:
                CustomerStateFlow customerStateFlow2 = this.viewModel.open;
                Boolean valueOf2 = Boolean.TRUE;
                customerStateFlow2.getClass();
                customerStateFlow2.updateState(null, valueOf2);
                break;
            case 2:
                CustomerStateFlow customerStateFlow3 = this.viewModel.skipped;
                Boolean valueOf3 = Boolean.TRUE;
                customerStateFlow3.getClass();
                customerStateFlow3.updateState(null, valueOf3);
                break;
            case 3:
                BookingViewModel _this = this.viewModel;
                CustomerStateFlow customerStateFlow4 = _this.toggled;
                // Runs only while toggled is false, that is, just before it flips to true. Both
                // pending jobs are cancelled before the flip.
                if (!(Boolean) customerStateFlow4.getValue()) {
                    _this.pendingEnd.cancel(null);
                    _this.pendingStart.cancel(null);
                }
                // Reads the value again and stores its negation, so repeated calls alternate.
                customerStateFlow4.updateState(null, !(Boolean) customerStateFlow4.getValue());
                break;

            case 4:
                CustomerStateFlow customerStateFlow5 = this.viewModel.showing;
                Boolean valueOf5 = Boolean.TRUE;
                customerStateFlow5.getClass();
                customerStateFlow5.updateState(null, valueOf5);
                break;
            case 5:
                CustomerStateFlow customerStateFlow6 = this.viewModel.expanded;
                Boolean valueOf6 = Boolean.TRUE;
                customerStateFlow6.getClass();
                customerStateFlow6.updateState(null, valueOf6);
                break;
            // Cases 6, 20 and 21 do the same thing: set status NEW, then set loading.
            case 6:
                BookingViewModel bookingViewModel = this.viewModel;
                bookingViewModel.setStatus(InputStateValue.NEW);
                bookingViewModel.setLoading(true);
                break;
            case 7:
                CustomerStateFlow customerStateFlow7 = this.viewModel.loading;
                Boolean valueOf7 = Boolean.TRUE;
                customerStateFlow7.getClass();
                customerStateFlow7.updateState(null, valueOf7);
                break;
            case 8:
                CustomerStateFlow customerStateFlow8 = this.viewModel.customerState;
                // Advances the state by ordinal: 0 goes to URGENT, 1 to NOW, 2 to VIP and 3 to
                // BOOKED. Ordinals 4–9 throw UnhandledCaseError, and any other ordinal throws
                // NoWhenBranchException.
                switch (((CustomerState) customerStateFlow8.getValue()).ordinal()) {
                    case 0:
                        customerStateFlow8.updateState(null, CustomerState.URGENT);
                        break;
                    case 1:
                        customerStateFlow8.updateState(null, CustomerState.NOW);
                        break;
                    case 2:
                        customerStateFlow8.updateState(null, CustomerState.VIP);
                        break;
                    case 3:
                        customerStateFlow8.updateState(null, CustomerState.BOOKED);
                        break;
                    case 4:
                        throw new UnhandledCaseError();
                    case 5:
                        throw new UnhandledCaseError();
                    case 6:
                        throw new UnhandledCaseError();
                    case 7:
                        throw new UnhandledCaseError();
                    case 8:
                        throw new UnhandledCaseError();
                    case 9:
                        throw new UnhandledCaseError();
                    default:
                        throw new NoWhenBranchException(0);
                }
                // Returns here directly, with the same value as the shared return below.
                return Unit.INSTANCE;
            case 9:
                CustomerStateFlow customerStateFlow9 = this.viewModel.ready;
                Boolean valueOf9 = Boolean.TRUE;
                customerStateFlow9.getClass();
                customerStateFlow9.updateState(null, valueOf9);
                break;
            case 10:
                // Cases 10 and 23 go through setError, while cases 25 and 26 write the error flow
                // directly.
                this.viewModel.setError(true);
                break;
            case 11:
                CustomerStateFlow customerStateFlow10 = this.viewModel.active;
                Boolean valueOf10 = Boolean.TRUE;
                customerStateFlow10.getClass();
                customerStateFlow10.updateState(null, valueOf10);
                break;
            case 12:
                CustomerStateFlow customerStateFlow11 = this.viewModel.enabled;
                Boolean valueOf11 = Boolean.TRUE;
                customerStateFlow11.getClass();
                customerStateFlow11.updateState(null, valueOf11);
                break;
            case 13:
                CustomerStateFlow customerStateFlow12 = this.viewModel.busy;
                Boolean valueOf12 = Boolean.TRUE;
                customerStateFlow12.getClass();
                customerStateFlow12.updateState(null, valueOf12);
                break;
            case 14:
                CustomerStateFlow customerStateFlow13 = this.viewModel.skipped;
                Boolean valueOf13 = Boolean.FALSE;
                customerStateFlow13.getClass();
                customerStateFlow13.updateState(null, valueOf13);
                break;
            case 15:
                CustomerStateFlow customerStateFlow14 = this.viewModel.active;
                Boolean valueOf14 = Boolean.FALSE;
                customerStateFlow14.getClass();
                customerStateFlow14.updateState(null, valueOf14);
                break;
            case 16:
                CustomerStateFlow customerStateFlow15 = this.viewModel.ready;
                Boolean valueOf15 = Boolean.FALSE;
                customerStateFlow15.getClass();
                customerStateFlow15.updateState(null, valueOf15);
                break;
            case 17:
                CustomerStateFlow customerStateFlow16 = this.viewModel.busy;
                Boolean valueOf16 = Boolean.FALSE;
                customerStateFlow16.getClass();
                customerStateFlow16.updateState(null, valueOf16);
                break;
            case 18:
                CustomerStateFlow customerStateFlow17 = this.viewModel.loading;
                Boolean valueOf17 = Boolean.FALSE;
                customerStateFlow17.getClass();
                customerStateFlow17.updateState(null, valueOf17);
                break;
            case 19:
                this.viewModel.setLoading(false);
                break;
            case 20:
                BookingViewModel viewModel = this.viewModel;
                viewModel.setStatus(InputStateValue.NEW);
                viewModel.setLoading(true);
                break;
            case 21:
                BookingViewModel viewModel2 = this.viewModel;
                viewModel2.setStatus(InputStateValue.NEW);
                viewModel2.setLoading(true);
                break;
            case 22:
                CustomerStateFlow customerStateFlow18 = this.viewModel.enabled;
                Boolean valueOf18 = Boolean.FALSE;
                customerStateFlow18.getClass();
                customerStateFlow18.updateState(null, valueOf18);
                break;
            case 23:
                this.viewModel.setError(false);
                break;
            case 24:
                BookingViewModel viewModel3 = this.viewModel;
                // Cancels selectedDate before clearing the error.
                viewModel3.selectedDate.cancel(null);
                viewModel3.setError(false);
                break;
            case 25:
                CustomerStateFlow customerStateFlow19 = this.viewModel.error;
                Boolean valueOf19 = Boolean.FALSE;
                customerStateFlow19.getClass();
                customerStateFlow19.updateState(null, valueOf19);
                break;
            case 26:
                CustomerStateFlow customerStateFlow20 = this.viewModel.error;
                Boolean valueOf20 = Boolean.TRUE;
                customerStateFlow20.getClass();
                customerStateFlow20.updateState(null, valueOf20);
                break;
            case 27:
                CustomerStateFlow customerStateFlow21 = this.viewModel.expanded;
                Boolean valueOf21 = Boolean.FALSE;
                customerStateFlow21.getClass();
                customerStateFlow21.updateState(null, valueOf21);
                break;
            // Covers id 28 and any other id not listed above: closes open.
            default:
                CustomerStateFlow customerStateFlow22 = this.viewModel.open;
                Boolean valueOf22 = Boolean.FALSE;
                customerStateFlow22.getClass();
                customerStateFlow22.updateState(null, valueOf22);
                break;

        }
        return Unit.INSTANCE;
    }
}

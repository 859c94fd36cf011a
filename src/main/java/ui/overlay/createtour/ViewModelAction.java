/*
 * Zero-argument action that changes one piece of BookingViewModel state per id. Most ids set a
 * single Boolean flow, and they come in on/off pairs, the first id setting true and the second
 * false: showing 4 and 0, open 1 and default, skipped 2 and 14, expanded 5 and 27, loading 7 and
 * 18, ready 9 and 16, active 11 and 15, enabled 12 and 22, busy 13 and 17, and error 26 and 25.
 * The remaining ids call view-model methods, flip a flag or advance the customer state.
 */
package ui.overlay.createtour;

import app.featureflags.BookingViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.model.CustomerState;
import app.model.InputStateValue;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function0;
import kotlin.NotImplementedError;
import kotlin.Unit;
/**
 * Each view-model action is chosen by actionId, which is fixed at construction. Ids 0–27 have
 * their own branch, and every other id, negative included, falls to default. Every branch returns
 * Unit.INSTANCE.
 */
public final class ViewModelAction implements Function0{
    public final int actionId;
    public final BookingViewModel viewModel;

    /**
     * Nothing is validated at construction; the id only matters when invoke runs.
     */
    public ViewModelAction(BookingViewModel viewModel, int i) {
        this.actionId = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                MutableStateFlow customerStateFlow = this.viewModel.showing;
                Boolean valueOf = Boolean.FALSE;
                // getClass() on a null flow throws NullPointerException before setValue runs.
                // The same pattern repeats in the cases below.
                customerStateFlow.getClass();
                customerStateFlow.setValue(valueOf);
                break;
            case 1:
                MutableStateFlow customerStateFlow2 = this.viewModel.open;
                Boolean valueOf2 = Boolean.TRUE;
                customerStateFlow2.getClass();
                customerStateFlow2.setValue(valueOf2);
                break;
            case 2:
                MutableStateFlow customerStateFlow3 = this.viewModel.skipped;
                Boolean valueOf3 = Boolean.TRUE;
                customerStateFlow3.getClass();
                customerStateFlow3.setValue(valueOf3);
                break;
            case 3:
                BookingViewModel _this = this.viewModel;
                // Flips toggled. If it is false, pendingEnd and pendingStart are cancelled and it
                // then becomes true; if it is true, it simply becomes false. The value is read
                // again after the cancels rather than reused from the check.
                MutableStateFlow customerStateFlow4 = _this.toggled;
                if (!(Boolean) customerStateFlow4.getValue()) {
                    _this.pendingEnd.cancel(null);
                    _this.pendingStart.cancel(null);
                }
                customerStateFlow4.setValue(!(Boolean) customerStateFlow4.getValue());
                break;

            case 4:
                MutableStateFlow customerStateFlow5 = this.viewModel.showing;
                Boolean valueOf5 = Boolean.TRUE;
                customerStateFlow5.getClass();
                customerStateFlow5.setValue(valueOf5);
                break;
            case 5:
                MutableStateFlow customerStateFlow6 = this.viewModel.expanded;
                Boolean valueOf6 = Boolean.TRUE;
                customerStateFlow6.getClass();
                customerStateFlow6.setValue(valueOf6);
                break;
            case 6:
                // Ids 6, 20 and 21 do the same thing: set the status to NEW first, then turn
                // loading on through setLoading.
                BookingViewModel bookingViewModel = this.viewModel;
                bookingViewModel.setStatus(InputStateValue.NEW);
                bookingViewModel.setLoading(true);
                break;
            case 7:
                MutableStateFlow customerStateFlow7 = this.viewModel.loading;
                Boolean valueOf7 = Boolean.TRUE;
                customerStateFlow7.getClass();
                customerStateFlow7.setValue(valueOf7);
                break;
            case 8:
                // Because the switch is on ordinal, this mapping follows CustomerState's
                // declaration order, and reordering that enum changes which state follows which.
                MutableStateFlow customerStateFlow8 = this.viewModel.customerState;
                // Advances the state by ordinal: 0 goes to URGENT, 1 to NOW, 2 to VIP and 3 to
                // BOOKED. Ordinals 4–9 throw NotImplementedError, and any other ordinal throws
                // NoWhenBranchMatchedException.
                switch (((CustomerState) customerStateFlow8.getValue()).ordinal()) {
                    case 0:
                        customerStateFlow8.setValue(CustomerState.URGENT);
                        break;
                    case 1:
                        customerStateFlow8.setValue(CustomerState.NOW);
                        break;
                    case 2:
                        customerStateFlow8.setValue(CustomerState.VIP);
                        break;
                    case 3:
                        customerStateFlow8.setValue(CustomerState.BOOKED);
                        break;
                    case 4:
                        throw new NotImplementedError();
                    case 5:
                        throw new NotImplementedError();
                    case 6:
                        throw new NotImplementedError();
                    case 7:
                        throw new NotImplementedError();
                    case 8:
                        throw new NotImplementedError();
                    case 9:
                        throw new NotImplementedError();
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Returns from inside the case instead of breaking; the result is the same
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            case 9:
                MutableStateFlow customerStateFlow9 = this.viewModel.ready;
                Boolean valueOf9 = Boolean.TRUE;
                customerStateFlow9.getClass();
                customerStateFlow9.setValue(valueOf9);
                break;
            case 10:
                // Ids 10, 23 and 24 change the error state through setError, whereas 25 and 26
                // write the error flow directly and bypass that method.
                this.viewModel.setError(true);
                break;
            case 11:
                MutableStateFlow customerStateFlow10 = this.viewModel.active;
                Boolean valueOf10 = Boolean.TRUE;
                customerStateFlow10.getClass();
                customerStateFlow10.setValue(valueOf10);
                break;
            case 12:
                MutableStateFlow customerStateFlow11 = this.viewModel.enabled;
                Boolean valueOf11 = Boolean.TRUE;
                customerStateFlow11.getClass();
                customerStateFlow11.setValue(valueOf11);
                break;
            case 13:
                MutableStateFlow customerStateFlow12 = this.viewModel.busy;
                Boolean valueOf12 = Boolean.TRUE;
                customerStateFlow12.getClass();
                customerStateFlow12.setValue(valueOf12);
                break;
            case 14:
                MutableStateFlow customerStateFlow13 = this.viewModel.skipped;
                Boolean valueOf13 = Boolean.FALSE;
                customerStateFlow13.getClass();
                customerStateFlow13.setValue(valueOf13);
                break;
            case 15:
                MutableStateFlow customerStateFlow14 = this.viewModel.active;
                Boolean valueOf14 = Boolean.FALSE;
                customerStateFlow14.getClass();
                customerStateFlow14.setValue(valueOf14);
                break;
            case 16:
                MutableStateFlow customerStateFlow15 = this.viewModel.ready;
                Boolean valueOf15 = Boolean.FALSE;
                customerStateFlow15.getClass();
                customerStateFlow15.setValue(valueOf15);
                break;
            case 17:
                MutableStateFlow customerStateFlow16 = this.viewModel.busy;
                Boolean valueOf16 = Boolean.FALSE;
                customerStateFlow16.getClass();
                customerStateFlow16.setValue(valueOf16);
                break;
            case 18:
                MutableStateFlow customerStateFlow17 = this.viewModel.loading;
                Boolean valueOf17 = Boolean.FALSE;
                customerStateFlow17.getClass();
                customerStateFlow17.setValue(valueOf17);
                break;
            case 19:
                // Id 19 turns loading off through setLoading, whereas 18 writes the loading flow
                // directly and bypasses that method.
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
                MutableStateFlow customerStateFlow18 = this.viewModel.enabled;
                Boolean valueOf18 = Boolean.FALSE;
                customerStateFlow18.getClass();
                customerStateFlow18.setValue(valueOf18);
                break;
            case 23:
                this.viewModel.setError(false);
                break;
            case 24:
                BookingViewModel viewModel3 = this.viewModel;
                // The selectedDate cancel runs before the error is cleared.
                viewModel3.selectedDate.cancel(null);
                viewModel3.setError(false);
                break;
            case 25:
                MutableStateFlow customerStateFlow19 = this.viewModel.error;
                Boolean valueOf19 = Boolean.FALSE;
                customerStateFlow19.getClass();
                customerStateFlow19.setValue(valueOf19);
                break;
            case 26:
                MutableStateFlow customerStateFlow20 = this.viewModel.error;
                Boolean valueOf20 = Boolean.TRUE;
                customerStateFlow20.getClass();
                customerStateFlow20.setValue(valueOf20);
                break;
            case 27:
                MutableStateFlow customerStateFlow21 = this.viewModel.expanded;
                Boolean valueOf21 = Boolean.FALSE;
                customerStateFlow21.getClass();
                customerStateFlow21.setValue(valueOf21);
                break;
            default:
                // Clearing open here undoes what id 1 sets.
                MutableStateFlow customerStateFlow22 = this.viewModel.open;
                Boolean valueOf22 = Boolean.FALSE;
                customerStateFlow22.getClass();
                customerStateFlow22.setValue(valueOf22);
                break;

        }
        return Unit.INSTANCE;
    }
}

/*
 * Zero-argument action on one item index of a BookingViewModel. Id 0 sets the status to CHANGE,
 * stores the index and turns loading on; any other id removes that item from the notes list.
 */
package ui.overlay.createtour;

import app.featureflags.BookingViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.model.InputStateValue;


import kotlin.jvm.functions.Function0;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
public final class ListEditAction implements Function0 {
    public final int actionId;
    public final BookingViewModel viewModel;
    public final int itemIndex;


    public ListEditAction(BookingViewModel viewModel,int itemIndex, int i) {
        this.actionId = i;
        this.viewModel = viewModel;
        this.itemIndex = itemIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                BookingViewModel bookingViewModel = this.viewModel;
                bookingViewModel.setStatus(InputStateValue.CHANGE);
                // The index is stored between setStatus and setLoading, so it is already in place
                // when loading turns on.
                MutableStateFlow customerStateFlow = bookingViewModel.counter;
                Integer valueOf = itemIndex;
                customerStateFlow.getClass();
                customerStateFlow.setValue(valueOf);
                bookingViewModel.setLoading(true);
                break;
            default:
                MutableStateFlow customerStateFlow2 = viewModel.notes;
                // A new list is built and stored instead of editing the current one, because
                // MutableStateFlow ignores a value equal to its current one. remove(int) deletes
                // by position and throws IndexOutOfBoundsException for an out-of-range index; for
                // example, [a, b, c] with index 1 gives [a, c].
                ArrayList arrayList = new ArrayList((Collection) customerStateFlow2.getValue());
                arrayList.remove(itemIndex);
                customerStateFlow2.setValue(arrayList);
                break;
        }
        return Unit.INSTANCE;
    }
}

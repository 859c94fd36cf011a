/*
 * Edits a list of CarOption items held in a MutableState, always writing back a fresh ArrayList
 * copy instead of changing the stored list.
 */
package ui.overlay.keyboard;

import app.model.CarOption;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Collection;

public final class ListMutator implements Function0<Unit> {
    public final int mode;
    public final MutableState listState;
    public final CarOption item;

    public ListMutator(MutableState listState, CarOption item, int mode) {
        this.mode = mode;
        this.listState = listState;
        this.item = item;
    }

    // Mode 0 adds the item to the list, any other mode removes it.
    @Override // functions.NodeFactory
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                MutableState mutableState = this.listState;
                ArrayList withItem = new ArrayList((Collection) mutableState.getValue());
                // No duplicate check: adding an option that is already present leaves two equal
                // entries.
                withItem.add(this.item);
                mutableState.setValue(withItem);
                return Unit.INSTANCE;
            default:
                MutableState state = this.listState;
                ArrayList withoutItem = new ArrayList((Collection) state.getValue());
                // remove(Object) drops only the first element equal to the item and does nothing
                // if none matches; the state is set to the new copy either way.
                withoutItem.remove(this.item);
                state.setValue(withoutItem);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Appends the captured Car to the list held in a MutableState: it copies the list into a new
 * ArrayList, adds the car and stores the copy. Both kinds do the same.
 */
package ui.overlay.keyboard;

import app.model.Car;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Collection;

public final class ListAppender implements Function0 {
    public final int kind;
    public final MutableState listState;
    public final Car item;

    public ListAppender(MutableState listState, Car car, int kind) {
        this.kind = kind;
        this.listState = listState;
        this.item = car;
    }

    @Override // functions.NodeFactory
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.listState;
                // Copying instead of mutating gives the state a new list object. Duplicates are
                // not checked, so invoking twice adds the car twice, and a null state value makes
                // the copy throw.
                ArrayList withItem = new ArrayList((Collection) mutableState.getValue());
                withItem.add(this.item);
                mutableState.setValue(withItem);
                return Unit.INSTANCE;
            default:
                MutableState state = this.listState;
                ArrayList extended = new ArrayList((Collection) state.getValue());
                extended.add(this.item);
                state.setValue(extended);
                return Unit.INSTANCE;
        }
    }
}

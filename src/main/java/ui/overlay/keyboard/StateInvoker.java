/*
 * Confirms a selection by passing the values of two MutableStates to onConfirm. Kind 0 treats them
 * as collections; every other kind treats them as a PhonePrefix and a String.
 */
package ui.overlay.keyboard;

import app.model.PhonePrefix;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class StateInvoker implements Function0 {
    public final int kind;
    public final Function2 onConfirm;
    public final MutableState itemsState;
    public final MutableState textState;

    public StateInvoker(Function2 onConfirm, MutableState itemsState, MutableState textState, int kind) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.itemsState = itemsState;
        this.textState = textState;
    }

    @Override // functions.NodeFactory
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // toList gives onConfirm lists of its own, so later changes to the collections
                // held in the states do not reach the lists it received.
                List items = CollectionsKt.toList((Iterable) this.itemsState.getValue());
                List texts = CollectionsKt.toList((Iterable) this.textState.getValue());
                this.onConfirm.invoke(items, texts);
                break;
            default:
                // These are plain casts: a value of another type throws ClassCastException, while
                // null passes through to onConfirm.
                PhonePrefix phonePrefix = (PhonePrefix) this.itemsState.getValue();
                String str = (String) this.textState.getValue();
                this.onConfirm.invoke(phonePrefix, str);
                break;
        }
        return Unit.INSTANCE;
    }
}

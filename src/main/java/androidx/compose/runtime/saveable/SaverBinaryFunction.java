/*
 * A two-argument function whose first argument is cast to SaverScope in every branch. The captured
 * target is a Function2 in modes 0 and 1, sent to the ListSaverKt or MapSaverKt helper, or a Saver
 * in any other mode, and it is placed ahead of the call's arguments.
 */
package androidx.compose.runtime.saveable;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class SaverBinaryFunction implements Function2 {
    public final Object target;
    public final int mode;

    public SaverBinaryFunction(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ListSaverKt.a((Function2) this.target, (SaverScope) obj, obj2);
            case 1:
                return MapSaverKt.a((Function2) this.target, (SaverScope) obj, obj2);
            default:
                // Only this branch constrains the second argument, requiring a MutableState. Modes
                // 0 and 1 pass it on untyped.
                return RememberSaveableKt.a((Saver) this.target, (SaverScope) obj, (MutableState) obj2);
        }
    }
}

/*
 * A two-argument function whose first argument must be a SaverScope in every mode. Mode 0 then
 * expects a SaveableStateHolderImpl as the second argument, and other modes accept any object.
 */
package androidx.compose.runtime.saveable;

import kotlin.jvm.functions.Function2;

public final class SaverScopeBinaryFunction implements Function2 {
    public final int mode;

    public SaverScopeBinaryFunction(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        // This cast sits outside the switch, so a non-SaverScope first argument fails before the
        // mode is even examined.
        SaverScope saverScope = (SaverScope) obj;
        switch (i) {
            case 0:
                return SaveableStateHolderImpl.b(saverScope, (SaveableStateHolderImpl) obj2);
            default:
                return SaverKt.a(saverScope, obj2);
        }
    }
}

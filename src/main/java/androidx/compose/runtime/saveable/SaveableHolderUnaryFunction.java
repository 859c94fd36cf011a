/*
 * A one-argument function with two shapes chosen by mode. In mode 0 the captured target is a
 * SaveableStateHolderImpl and the argument is passed along uncast. In any other mode the argument
 * must be a List and the target is passed as a Function1.
 */
package androidx.compose.runtime.saveable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SaveableHolderUnaryFunction implements Function1 {
    public final Object target;
    public final int mode;

    public SaveableHolderUnaryFunction(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return SaveableStateHolderImpl.d((SaveableStateHolderImpl) this.target, obj);
            default:
                // Here argument and target swap positions: the call's List comes first and the
                // captured Function1 second.
                return MapSaverKt.b((List) obj, (Function1) this.target);
        }
    }
}

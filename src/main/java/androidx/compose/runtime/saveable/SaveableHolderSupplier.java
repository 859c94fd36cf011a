/*
 * A supplier that passes its one captured target to a SaveableHolder helper in mode 0, or to a
 * SaveableStateRegistryWrapper helper in any other mode, and returns whatever that helper returns.
 */
package androidx.compose.runtime.saveable;

import kotlin.jvm.functions.Function0;

public final class SaveableHolderSupplier implements Function0 {
    public final Object target;
    public final int mode;

    public SaveableHolderSupplier(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The target must match the type its mode casts to, or invoke throws ClassCastException.
        switch (this.mode) {
            case 0:
                return SaveableHolder.a((SaveableHolder) this.target);
            default:
                return SaveableStateRegistryWrapper.a((SaveableStateRegistryWrapper) this.target);
        }
    }
}

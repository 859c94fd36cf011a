/*
 * Captures only a mode and, when invoked, returns the result of a static no-argument call: from
 * SaveableStateHolderKt for mode 0, from SaveableStateRegistryKt otherwise.
 */
package androidx.compose.runtime.saveable;

import kotlin.jvm.functions.Function0;

public final class StateRegistrySupplier implements Function0 {
    public final int mode;

    public StateRegistrySupplier(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return SaveableStateHolderKt.a();
            default:
                return SaveableStateRegistryKt.a();
        }
    }
}

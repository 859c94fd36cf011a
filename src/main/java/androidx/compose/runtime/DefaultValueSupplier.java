/*
 * A no-argument Kotlin function whose result comes from one of two static providers, picked by the
 * mode fixed at construction. It holds no other state.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    public final int mode;

    public DefaultValueSupplier(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 selects the first provider. Any other value, negative ones included, falls to the
        // default branch.
        switch (this.mode) {
            case 0:
                return ActualAndroid_androidKt__MonotonicFrameClock_androidKt.a();
            default:
                return ComputedProvidableCompositionLocal.a();
        }
    }
}

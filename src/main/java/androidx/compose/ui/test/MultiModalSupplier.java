/*
 * A zero-argument function holding one MultiModalInjectionScopeImpl and calling one of two of its
 * static helpers on it. Mode 0 chooses the first helper and any other mode the second.
 */
package androidx.compose.ui.test;

import kotlin.jvm.functions.Function0;

public final class MultiModalSupplier implements Function0 {
    public final MultiModalInjectionScopeImpl impl;
    public final int mode;

    public MultiModalSupplier(MultiModalInjectionScopeImpl multiModalInjectionScopeImpl, int i) {
        this.mode = i;
        this.impl = multiModalInjectionScopeImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return MultiModalInjectionScopeImpl.b(this.impl);
            default:
                return MultiModalInjectionScopeImpl.a(this.impl);
        }
    }
}

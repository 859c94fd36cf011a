/*
 * A zero-argument function tied to a StateRestorationTester.RestorationRegistry. invoke calls one
 * of two static StateRestorationTester helpers with that registry and returns the result, with
 * mode 0 selecting the first helper.
 */
package androidx.compose.ui.test;

import kotlin.jvm.functions.Function0;

public final class RestorationSupplier implements Function0 {
    public final StateRestorationTester.RestorationRegistry registry;
    public final int mode;

    public RestorationSupplier(StateRestorationTester.RestorationRegistry restorationRegistry, int i) {
        this.mode = i;
        this.registry = restorationRegistry;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return StateRestorationTester.a(this.registry);
            default:
                return StateRestorationTester.b(this.registry);
        }
    }
}

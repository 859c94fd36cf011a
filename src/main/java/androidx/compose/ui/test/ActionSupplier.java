/*
 * A zero-argument function over one captured target whose expected type depends on mode. Mode 0
 * expects a SemanticsPropertyKey, mode 1 any object, mode 2 an Espresso ResourceCallback, and any
 * other mode a TestMonotonicFrameClock.
 */
package androidx.compose.ui.test;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

import kotlin.jvm.functions.Function0;

public final class ActionSupplier implements Function0 {
    public final Object target;
    public final int mode;

    public ActionSupplier(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ActionsKt.d((SemanticsPropertyKey) this.target);
            case 1:
                // Mode 1 is the only branch that passes the target without a cast.
                return ActionsKt.h(this.target);
            case 2:
                // The fully qualified name keeps Espresso's IdlingResource type apart from the
                // IdlingResource type this package uses unqualified.
                return EspressoLink.a((androidx.test.espresso.IdlingResource.ResourceCallback) this.target);
            default:
                return TestMonotonicFrameClock.a((TestMonotonicFrameClock) this.target);
        }
    }
}

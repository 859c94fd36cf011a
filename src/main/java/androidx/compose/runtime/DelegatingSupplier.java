/*
 * A zero-argument function that forwards to one of three static helpers, handing each the single
 * captured target. Modes 0 and 1 both expect a ComposerImpl, and every other mode expects a
 * Recomposer.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class DelegatingSupplier implements Function0 {
    public final Object target;
    public final int mode;

    public DelegatingSupplier(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The target is cast only inside the chosen branch, so a mismatch between mode and target
        // type surfaces on the first invoke.
        switch (this.mode) {
            case 0:
                return ComposerImpl.d((ComposerImpl) this.target);
            case 1:
                return ComposerImpl.b((ComposerImpl) this.target);
            default:
                return Recomposer.e((Recomposer) this.target);
        }
    }
}

/*
 * Captures a single long duration and applies one of five GestureScopeKt helpers to it and the
 * TouchInjectionScope given to invoke. The mode decides which helper, and every value above 3 or
 * below 0 takes the default.
 */
package androidx.compose.ui.test;

import kotlin.jvm.functions.Function1;

public final class GestureLongFunction implements Function1 {
    public final long duration;
    public final int mode;

    /**
     * Duration comes first and mode last, and both are final.
     */
    public GestureLongFunction(long j, int i) {
        this.mode = i;
        this.duration = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return GestureScopeKt.f(this.duration, (TouchInjectionScope) obj);
            case 1:
                return GestureScopeKt.o(this.duration, (TouchInjectionScope) obj);
            case 2:
                return GestureScopeKt.x(this.duration, (TouchInjectionScope) obj);
            case 3:
                return GestureScopeKt.w(this.duration, (TouchInjectionScope) obj);
            default:
                return GestureScopeKt.k(this.duration, (TouchInjectionScope) obj);
        }
    }
}

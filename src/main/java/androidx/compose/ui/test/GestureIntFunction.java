/*
 * Holds an int position and a long duration and feeds them, along with the TouchInjectionScope
 * passed to invoke, to one of five GestureScopeKt helpers chosen by mode.
 */
package androidx.compose.ui.test;

import kotlin.jvm.functions.Function1;

public final class GestureIntFunction implements Function1 {
    public final long duration;
    public final int position;
    public final int mode;

    /**
     * The first int is the position and the second the mode. So new GestureIntFunction(3, 1, 200L)
     * stores position 3, selects mode 1 and keeps duration 200.
     */
    public GestureIntFunction(int i, int i2, long j) {
        this.mode = i2;
        this.position = i;
        this.duration = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return GestureScopeKt.r(this.position, this.duration, (TouchInjectionScope) obj);
            case 1:
                return GestureScopeKt.p(this.position, this.duration, (TouchInjectionScope) obj);
            case 2:
                return GestureScopeKt.v(this.position, this.duration, (TouchInjectionScope) obj);
            case 3:
                return GestureScopeKt.e(this.position, this.duration, (TouchInjectionScope) obj);
            default:
                // Any mode outside 0 to 3 reaches this helper.
                return GestureScopeKt.d(this.position, this.duration, (TouchInjectionScope) obj);
        }
    }
}

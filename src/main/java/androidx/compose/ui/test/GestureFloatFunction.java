/*
 * Captures two float coordinates and a duration, then on invoke applies one of four GestureScopeKt
 * helpers to them and a TouchInjectionScope argument. The mode selects the helper.
 */
package androidx.compose.ui.test;

import kotlin.jvm.functions.Function1;

public final class GestureFloatFunction implements Function1 {
    public final long duration;
    public final float x;
    public final float y;
    public final int mode;

    /**
     * The argument order is x, y, duration, mode. The floats are stored as given, with no range
     * check.
     */
    public GestureFloatFunction(float f, float f2, long j, int i) {
        this.mode = i;
        this.x = f;
        this.y = f2;
        this.duration = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each branch passes the same three captured values in the same order, so only the helper
        // differs.
        switch (this.mode) {
            case 0:
                return GestureScopeKt.a(this.x, this.y, this.duration, (TouchInjectionScope) obj);
            case 1:
                return GestureScopeKt.n(this.x, this.y, this.duration, (TouchInjectionScope) obj);
            case 2:
                return GestureScopeKt.j(this.x, this.y, this.duration, (TouchInjectionScope) obj);
            default:
                return GestureScopeKt.m(this.x, this.y, this.duration, (TouchInjectionScope) obj);
        }
    }
}

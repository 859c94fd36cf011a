/*
 * Captures a down time, an event time and a float. On invoke it unboxes its argument to a long and
 * forwards all four values to the MouseInjectionScopeKt helper in mode 0, or to one of three
 * TouchInjectionScopeKt helpers otherwise.
 */
package androidx.compose.ui.test;

import kotlin.jvm.functions.Function1;

public final class InjectionLongFunction implements Function1 {
    public final long downTime;
    public final long eventTime;
    public final float position;
    public final int mode;

    /**
     * The parameter order is downTime, mode, eventTime, position. So new
     * InjectionLongFunction(10L, 2, 40L, 0.5f) stores downTime 10, eventTime 40, position 0.5 and
     * mode 2.
     */
    public InjectionLongFunction(long j, int i, long j2, float f) {
        this.mode = i;
        this.downTime = j;
        this.eventTime = j2;
        this.position = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        // Unboxing runs before the switch, so a null or non-Long argument throws in every mode.
        long longValue = ((Long) obj).longValue();
        switch (i) {
            case 0:
                return MouseInjectionScopeKt.a(this.downTime, this.eventTime, this.position, longValue);
            case 1:
                return TouchInjectionScopeKt.a(this.downTime, this.eventTime, this.position, longValue);
            case 2:
                return TouchInjectionScopeKt.c(this.downTime, this.eventTime, this.position, longValue);
            default:
                return TouchInjectionScopeKt.b(this.downTime, this.eventTime, this.position, longValue);
        }
    }
}

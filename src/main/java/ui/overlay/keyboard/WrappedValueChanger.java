package ui.overlay.keyboard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
/**
 * Moves a value by one period toward limit and reports the result through onResult. It is clamped
 * to limit once the step would reach or pass it.
 */
public final class WrappedValueChanger implements Function0 {
    public final int kind;
    public final Long startValue;
    public final long defaultValue;
    public final long period;
    public final long limit;
    public final Function1 onResult;

    public WrappedValueChanger(Long startValue, long defaultValue, long period, long limit, Function1 onResult, int kind) {
        this.kind = kind;
        this.startValue = startValue;
        this.defaultValue = defaultValue;
        this.period = period;
        this.limit = limit;
        this.onResult = onResult;
    }

    // Kind 0 steps down towards the limit, any other kind steps up towards it, each to the next
    // multiple of the period; the remainder term is the floor modulo by the period (of the negated
    // value when stepping down).
    @Override // functions.NodeFactory
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Long start = this.startValue;
                long fallback = this.defaultValue;
                // A null startValue falls back to defaultValue.
                long current = start != null ? start.longValue() : fallback;
                long step = this.period;
                long lowerLimit = this.limit;
                Function1 callback = this.onResult;
                // The comparison is strict, so landing exactly on lowerLimit takes the else branch
                // and reports the limit itself.
                if (current - step > lowerLimit) {
                    long decreased = (start != null ? start.longValue() : fallback) - step;
                    // % throws ArithmeticException when period is 0. With value 17 and period 5
                    // the result is 12 + 3 = 15, and a value of 15 gives 10.
                    long remainder = -(start != null ? start.longValue() : fallback) % step;
                    callback.invoke(Long.valueOf((step & (((remainder ^ step) & ((-remainder) | remainder)) >> 63)) + remainder + decreased));
                } else {
                    callback.invoke(Long.valueOf(lowerLimit));
                }
                break;
            default:
                Long initial = this.startValue;
                long backup = this.defaultValue;
                long value = initial != null ? initial.longValue() : backup;
                long increment = this.period;
                long upperLimit = this.limit;
                Function1 handler = this.onResult;
                // The comparison is strict, so reaching upperLimit exactly reports upperLimit.
                if (value + increment < upperLimit) {
                    long increased = (initial != null ? initial.longValue() : backup) + increment;
                    long rest = (initial != null ? initial.longValue() : backup) % increment;
                    // Snaps up to the next multiple. With value 17, increment 5 and upperLimit 100
                    // the result is 22 - 2 = 20, and a value of 15 gives 20.
                    handler.invoke(Long.valueOf(increased - (rest + (increment & (((rest ^ increment) & ((-rest) | rest)) >> 63)))));
                } else {
                    handler.invoke(Long.valueOf(upperLimit));
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

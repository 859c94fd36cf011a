/*
 * Suspend lambda that writes a captured Double into a MutableDoubleState, keeping the current
 * value when the Double is null. The mode field is copied into each instance that create builds,
 * and both modes run the same steps. invoke builds a fresh instance through create and runs
 * invokeSuspend at once. The write therefore happens synchronously on the calling coroutine,
 * without suspending.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.MutableDoubleState;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class SetDoubleStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    /**
     * Nullable; null leaves the state holding its current value.
     */
    public final Double  value;
    public final MutableDoubleState  state;

    public SetDoubleStateCoroutine(Double v, MutableDoubleState  s, Continuation continuation, int mode) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.mode = mode;
        this.value = v;
        this.state = s;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch(this.mode) {
            case 0:
                return new SetDoubleStateCoroutine(this.value, this.state, continuation, 0);
            default:
                return new SetDoubleStateCoroutine(this.value, this.state, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch(this.mode) {
            case 0: {
                // A non-null first argument that is not a CoroutineScope throws ClassCastException
                // here, before the state is touched.
                SetDoubleStateCoroutine coroutine = (SetDoubleStateCoroutine)create((CoroutineScope)value, (Continuation)continuation);
                coroutine.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                SetDoubleStateCoroutine coroutine = (SetDoubleStateCoroutine)create((CoroutineScope)value, (Continuation)continuation);
                coroutine.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch(this.mode) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the resume result carries a failure, so the state is not written
                // in that case.
                ResultKt.throwOnFailure(result);
                // Example: a value of 12.5 sets the state to 12.5; a null value writes back the
                // state's current reading.
                this.state.setDoubleValue(this.value != null ? this.value.doubleValue() : this.state.getDoubleValue());
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                this.state.setDoubleValue(this.value != null ? this.value.doubleValue() : this.state.getDoubleValue());
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Coroutine body that writes text into a String state, leaving the state unchanged when text is
 * null. invoke builds a fresh copy bound to the given continuation via create and runs
 * invokeSuspend on it at once. With no suspension point inside, the write completes in that single
 * call and Unit is returned. Both kinds take the same path; create only carries kind over to the
 * copy.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.MutableState;

public final class SetStringStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final String text;
    public final MutableState state;

    public SetStringStateCoroutine(final String text, final MutableState state, final kotlin.coroutines.Continuation continuation, final int kind) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.kind = kind;
        this.text = text;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0: {
                return new SetStringStateCoroutine(this.text, this.state, continuation, 0);
            }
            default: {
                return new SetStringStateCoroutine(this.text, this.state, continuation, 1);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (kind) {
            case 0: {
                // A new instance per call keeps each run's continuation separate from the object
                // that was passed around.
                return ((SetStringStateCoroutine) this.create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                return ((SetStringStateCoroutine) this.create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        switch (kind) {
            case 0: {
                final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

                // throwOnFailure rethrows if the resumed result carries an exception, before any
                // state is touched.
                kotlin.ResultKt.throwOnFailure(o);
                // Null text keeps the current value: a state holding "abc" stays "abc" with text
                // null and becomes "xy" with text "xy".
                this.state.setValue(this.text == null ? (String) this.state.getValue() : this.text);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

                kotlin.ResultKt.throwOnFailure(o);
                this.state.setValue(this.text == null ? (String) this.state.getValue() : this.text);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

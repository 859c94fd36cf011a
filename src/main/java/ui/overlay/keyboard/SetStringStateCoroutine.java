package ui.overlay.keyboard;

import androidx.compose.runtime.MutableState;

/**
 * Coroutine body that writes text into a string state. Both kinds behave the same, and kind is
 * only carried through create.
 */
public final class SetStringStateCoroutine extends d9.j_2 implements l9.n_2 {
    public final int kind;
    public final String text;
    public final MutableState state;

    public SetStringStateCoroutine(final String text, final MutableState state, final b9.c_2 continuation, final int kind) {
        this.kind = kind;
        this.text = text;
        this.state = state;
        super(2, continuation);
    }

    @Override
    public final b9.c_2 create(final Object o, final b9.c_2 continuation) {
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
                return ((SetStringStateCoroutine) this.create((fc.w) o, (b9.c_2) o2)).invokeSuspend(w8.z.a);
            }
            default: {
                return ((SetStringStateCoroutine) this.create((fc.w) o, (b9.c_2) o2)).invokeSuspend(w8.z.a);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        switch (kind) {
            case 0: {
                final c9.a_2 coroutine_SUSPENDED = c9.a_2.COROUTINE_SUSPENDED;

                x8.j0_2.s(o);
                // A null text keeps the current value rather than clearing it.
                this.state.setValue(this.text == null ? (String) this.state.getValue() : this.text);
                return w8.z.a;
            }
            default: {
                final c9.a_2 coroutine_SUSPENDED = c9.a_2.COROUTINE_SUSPENDED;

                x8.j0_2.s(o);
                this.state.setValue(this.text == null ? (String) this.state.getValue() : this.text);
                return w8.z.a;
            }
        }
    }
}

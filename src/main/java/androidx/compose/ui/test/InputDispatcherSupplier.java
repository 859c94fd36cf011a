/*
 * A zero-argument function bound to one AndroidInputDispatcher. Invoking it calls one of three
 * static AndroidInputDispatcher helpers on that dispatcher, chosen by the mode fixed at
 * construction.
 */
package androidx.compose.ui.test;

import kotlin.jvm.functions.Function0;

public final class InputDispatcherSupplier implements Function0 {
    public final AndroidInputDispatcher dispatcher;
    public final int mode;

    public InputDispatcherSupplier(AndroidInputDispatcher androidInputDispatcher, int i) {
        this.mode = i;
        this.dispatcher = androidInputDispatcher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No cast is needed because the field is already typed. Modes other than 0 and 1 use the
        // last helper.
        switch (this.mode) {
            case 0:
                return AndroidInputDispatcher.d(this.dispatcher);
            case 1:
                return AndroidInputDispatcher.h(this.dispatcher);
            default:
                return AndroidInputDispatcher.a(this.dispatcher);
        }
    }
}

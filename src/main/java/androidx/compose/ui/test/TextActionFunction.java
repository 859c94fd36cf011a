/*
 * Captures one string and applies a helper to it plus the call's argument. The argument must be a
 * String in mode 0 and a Function1 in any other mode.
 */
package androidx.compose.ui.test;

import kotlin.jvm.functions.Function1;

public final class TextActionFunction implements Function1 {
    public final String text;
    public final int mode;

    public TextActionFunction(String str, int i) {
        this.mode = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            // The captured text is the first argument to the helper in each branch.
            case 0:
                return ActionsKt.g(this.text, (String) obj);
            case 1:
                return TextActionsKt.f(this.text, (Function1) obj);
            default:
                return TextActionsKt.i(this.text, (Function1) obj);
        }
    }
}

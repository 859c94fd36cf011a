/*
 * A zero-argument function that returns the result of one of four TextActionsKt helpers, each
 * called with the captured string. Modes 0 to 2 pick specific helpers, and any other value picks
 * the last.
 */
package androidx.compose.ui.test;

import kotlin.jvm.functions.Function0;

public final class TextSupplier implements Function0 {
    public final String text;
    public final int mode;

    public TextSupplier(String str, int i) {
        this.mode = i;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The text is passed without a null check in every branch, so its handling rests with the
        // chosen helper.
        switch (this.mode) {
            case 0:
                return TextActionsKt.b(this.text);
            case 1:
                return TextActionsKt.g(this.text);
            case 2:
                return TextActionsKt.a(this.text);
            default:
                return TextActionsKt.j(this.text);
        }
    }
}

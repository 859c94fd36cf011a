/*
 * Binds a SemanticsNodeInteraction and a string, then takes an Iterable as its one argument and
 * passes all three to one of two SemanticsNodeInteraction helpers, picked by mode.
 */
package androidx.compose.ui.test;

import kotlin.jvm.functions.Function1;

public final class InteractionFunction implements Function1 {
    public final SemanticsNodeInteraction interaction;
    public final String text;
    public final int mode;

    public InteractionFunction(SemanticsNodeInteraction semanticsNodeInteraction, String str, int i) {
        this.mode = i;
        this.interaction = semanticsNodeInteraction;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        // The argument is cast once before the switch, so any non-Iterable fails regardless of
        // mode. The string is forwarded without a check.
        Iterable iterable = (Iterable) obj;
        switch (i) {
            case 0:
                return SemanticsNodeInteraction.a(this.interaction, this.text, iterable);
            default:
                return SemanticsNodeInteraction.b(this.interaction, this.text, iterable);
        }
    }
}

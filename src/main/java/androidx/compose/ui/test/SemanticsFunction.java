/*
 * Apart from its mode this class holds no state, and it serves thirty different one-argument
 * callbacks. Each mode from 0 to 28 names one static helper, and 29 or any other value reaches the
 * default. The argument's required type follows the mode, ranging from TouchInjectionScope,
 * IdlingResource and SemanticsNode through Iterable, Long and text types to untyped objects.
 */
package androidx.compose.ui.test;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.text.MultiParagraphKt;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.SaversKt;

import kotlin.jvm.functions.Function1;

public final class SemanticsFunction implements Function1 {
    public final int mode;

    public SemanticsFunction(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Because one class serves many roles, a mode that does not match the argument type fails
        // with ClassCastException only when invoked.
        switch (this.mode) {
            case 0:
                return GestureScopeKt.l((TouchInjectionScope) obj);
            case 1:
                return IdlingResourceRegistry.b((IdlingResource) obj);
            case 2:
                // Modes 2 to 7 all take a SemanticsNode and differ only in the SelectorsKt helper
                // they call.
                return SelectorsKt.c((SemanticsNode) obj);
            case 3:
                return SelectorsKt.e((SemanticsNode) obj);
            case 4:
                return SelectorsKt.f((SemanticsNode) obj);
            case 5:
                return SelectorsKt.b((SemanticsNode) obj);
            case 6:
                return SelectorsKt.a((SemanticsNode) obj);
            case 7:
                return SelectorsKt.d((SemanticsNode) obj);
            case 8:
                // Mode 8 expects an Iterable and mode 9 a boxed Long. Both casts let null through
                // unchanged.
                return SemanticsSelectorKt.a((Iterable) obj);
            case 9:
                return TestMonotonicFrameClock.b((Long) obj);
            case 10:
                // Modes 10 and 11 cast to types from androidx.compose.ui.text rather than to test
                // types.
                return AnnotatedStringKt.c((AnnotatedString.Annotation) obj);
            case 11:
                return MultiParagraphKt.a((ParagraphInfo) obj);
            case 12:
                // Modes 12 through 28 and the default pass the argument uncast to SaversKt
                // helpers, so this class itself accepts any object type in those modes.
                return SaversKt.y(obj);
            case 13:
                return SaversKt.F(obj);
            case 14:
                return SaversKt.v(obj);
            case 15:
                return SaversKt.o(obj);
            case 16:
                return SaversKt.m(obj);
            case 17:
                return SaversKt.N(obj);
            case 18:
                return SaversKt.d(obj);
            case 19:
                return SaversKt.M(obj);
            case 20:
                return SaversKt.i(obj);
            case 21:
                return SaversKt.I(obj);
            case 22:
                return SaversKt.K(obj);
            case 23:
                return SaversKt.C(obj);
            case 24:
                return SaversKt.h(obj);
            case 25:
                return SaversKt.r(obj);
            case 26:
                return SaversKt.x(obj);
            case 27:
                return SaversKt.t(obj);
            case 28:
                return SaversKt.s(obj);
            default:
                return SaversKt.R(obj);
        }
    }
}

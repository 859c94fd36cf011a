/*
 * A predicate keyed on one SemanticsPropertyKey. invoke casts its argument to SemanticsNode and
 * boxes the boolean returned by one of two SemanticsMatcher.Companion helpers for the key and the
 * node.
 */
package androidx.compose.ui.test;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

import kotlin.jvm.functions.Function1;

public final class SemanticsKeyPredicate implements Function1 {
    public final SemanticsPropertyKey key;
    public final int mode;

    public SemanticsKeyPredicate(SemanticsPropertyKey semanticsPropertyKey, int i) {
        this.mode = i;
        this.key = semanticsPropertyKey;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Boolean valueOf;
        // Mode 0 goes to the first helper and every other mode to the second. Both branches then
        // fall through to the single return.
        switch (this.mode) {
            case 0:
                valueOf = Boolean.valueOf(SemanticsMatcher.Companion.c(this.key, (SemanticsNode) obj));
                break;
            default:
                valueOf = Boolean.valueOf(SemanticsMatcher.Companion.b(this.key, (SemanticsNode) obj));
                break;
        }
        return valueOf;
    }
}

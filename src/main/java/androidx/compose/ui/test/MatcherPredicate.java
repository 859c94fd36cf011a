/*
 * A predicate over semantics nodes built from two SemanticsMatcher values. invoke casts its
 * argument to SemanticsNode and boxes the boolean that one of two SemanticsMatcher helpers returns
 * for the pair and the node.
 */
package androidx.compose.ui.test;

import androidx.compose.ui.semantics.SemanticsNode;

import kotlin.jvm.functions.Function1;

public final class MatcherPredicate implements Function1 {
    public final SemanticsMatcher first;
    public final SemanticsMatcher second;
    public final int mode;

    /**
     * The matchers are stored in the order given, and each helper receives first before second, so
     * swapping them at construction swaps them in the call.
     */
    public MatcherPredicate(SemanticsMatcher semanticsMatcher, SemanticsMatcher semanticsMatcher2, int i) {
        this.mode = i;
        this.first = semanticsMatcher;
        this.second = semanticsMatcher2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches assign this box and break, so the single return below is reached in every
        // mode.
        Boolean valueOf;
        switch (this.mode) {
            case 0:
                SemanticsMatcher semanticsMatcher = this.second;
                SemanticsNode semanticsNode = (SemanticsNode) obj;
                valueOf = Boolean.valueOf(SemanticsMatcher.b(this.first, semanticsMatcher, semanticsNode));
                break;
            default:
                SemanticsMatcher semanticsMatcher2 = this.second;
                SemanticsNode semanticsNode2 = (SemanticsNode) obj;
                valueOf = Boolean.valueOf(SemanticsMatcher.a(this.first, semanticsMatcher2, semanticsNode2));
                break;
        }
        // Boolean.valueOf yields the shared TRUE or FALSE instance rather than a new object.
        return valueOf;
    }
}

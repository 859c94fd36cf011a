/*
 * Defers a check of a semantics node against an int action: invoke passes both to one of two
 * ActionsKt helpers and boxes the boolean result.
 */
package androidx.compose.ui.test;

import androidx.compose.ui.semantics.SemanticsNode;

import kotlin.jvm.functions.Function0;

public final class NodePredicateSupplier implements Function0 {
    public final int action;
    public final SemanticsNode node;
    public final int mode;

    /**
     * The node comes first, then the action, then the mode. So new NodePredicateSupplier(node, 5,
     * 1) stores action 5 and uses the second helper.
     */
    public NodePredicateSupplier(SemanticsNode semanticsNode, int i, int i2) {
        this.mode = i2;
        this.node = semanticsNode;
        this.action = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(ActionsKt.l(this.node, this.action));
            default:
                return Boolean.valueOf(ActionsKt.i(this.node, this.action));
        }
    }
}

/*
 * Wraps a Function0 as a no-argument callback that always returns Unit, whatever the wrapped
 * action returns; the kind changes behaviour only for kind 5.
 */
package ui.overlay.keyboard;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class InvokeWrapper implements Function0 {
    /**
     * Any int is accepted: 0 to 15 have their own cases, and every other value, negatives
     * included, falls to the default, which behaves like them.
     */
    public final int kind;
    public final Function0 action;

    public InvokeWrapper(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    // Every kind runs the action; only kind 5 tolerates a missing action.
    @Override // functions.NodeFactory
    public final Object invoke() {
        int kind = this.kind;
        // For every kind except 5, a null action throws NullPointerException when the wrapper is
        // invoked, not when it is constructed.
        Function0 nodeFactory = this.action;
        switch (kind) {
            case 0:
                nodeFactory.invoke();
                break;
            case 1:
                nodeFactory.invoke();
                break;
            case 2:
                nodeFactory.invoke();
                break;
            case 3:
                nodeFactory.invoke();
                break;
            case 4:
                nodeFactory.invoke();
                break;
            case 5:
                // A null action makes kind 5 a no-op that still returns Unit.
                if (nodeFactory != null) {
                    nodeFactory.invoke();
                    break;
                }
                break;
            case 6:
                nodeFactory.invoke();
                break;
            case 7:
                nodeFactory.invoke();
                break;
            case 8:
                nodeFactory.invoke();
                break;
            case 9:
                nodeFactory.invoke();
                break;
            case 10:
                nodeFactory.invoke();
                break;
            case 11:
                nodeFactory.invoke();
                break;
            case 12:
                nodeFactory.invoke();
                break;
            case 13:
                nodeFactory.invoke();
                break;
            case 14:
                nodeFactory.invoke();
                break;
            case 15:
                nodeFactory.invoke();
                break;
            default:
                nodeFactory.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}

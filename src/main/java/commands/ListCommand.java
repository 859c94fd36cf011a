/*
 * A TlvContainer whose addElement creates an E1 ElementOne, lets the caller fill it through init,
 * and then appends it as a child.
 */
package commands;

public final class ListCommand extends TlvContainer {

    public final void addElement(kotlin.jvm.functions.Function1 init) {
        ElementOne child = new ElementOne("E1");
        // The child is appended only after init returns, so if init throws, nothing is added to
        // children.
        init.invoke(child);
        this.children.add(child);
    }

    public ListCommand(String hex) {
        super(hex);
    }
}

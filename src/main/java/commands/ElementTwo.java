/*
 * A TlvContainer subtype that only passes its hex tag through to the parent constructor.
 */
package commands;

public final class ElementTwo extends TlvContainer {

    public ElementTwo(String hex) {
        super(hex);
    }
}

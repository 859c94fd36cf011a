/*
 * A TlvContainer subtype with no added behavior. ListCommand creates one, tagged E1, for each
 * addElement call.
 */
package commands;

public final class ElementOne extends TlvContainer {

    public ElementOne(String hex) {
        super(hex);
    }
}

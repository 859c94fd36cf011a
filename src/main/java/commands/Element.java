/*
 * Base for elements that hold a fixed hex tag and write their encoded form into a StringBuilder.
 */
package commands;

public abstract class Element {
    public final String hex;

    public Element(String str) {
        this.hex = str;
    }

    public abstract void appendTo(StringBuilder sb);
}

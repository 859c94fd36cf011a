/*
 * Base for tags identified only by a string value that is set once at construction.
 */
package commands;

public abstract class Tag {
    public final String value;

    public Tag(String str) {
        this.value = str;
    }
}

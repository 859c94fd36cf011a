/*
 * A Tag subtype whose TERMINATOR constant is one shared instance with the value 03.
 */
package commands;

public final class TypeTag extends Tag {
    public static final TypeTag TERMINATOR = new TypeTag("03");

    public TypeTag(String id) {
        super(id);
    }
}

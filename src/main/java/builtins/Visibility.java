/*
 * Enumerates four states; the shown code attaches no fields or behavior.
 */
package builtins;

public enum Visibility {
    HIDDEN,
    VISIBLE,
    NOT_CONSIDERED,
    DROP
}

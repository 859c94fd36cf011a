/*
 * Annotation with no elements; none is declared for retention, so the default CLASS retention
 * applies.
 */
package lazy;

public @interface InternalMarker {
}

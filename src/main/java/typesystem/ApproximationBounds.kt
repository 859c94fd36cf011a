/*
 * An immutable pair of lower and upper bounds, covariant in T.
 */
package typesystem

public data class ApproximationBounds<out T>(
    public val lower: T,
    public val upper: T
)

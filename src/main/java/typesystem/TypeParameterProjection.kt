/*
 * A plain holder pairing a type parameter with its in and out projection items.
 */
package typesystem

import declarations.TypeParameter
import types.Item

public class TypeParameterProjection(
    public val typeParameter: TypeParameter,
    public val inProjection: Item,
    public val outProjection: Item
)

package app.moshi

import adapters.TypeAdapter
import common.ParameterKey
import common.PropertyRef

/**
 * A JSON property bound to its adapter, its [property], its constructor
 * [parameter] (null if it has none) and its position in the property table.
 */
data class PropertyBinding<T>(
    val jsonName: String,
    val adapter: TypeAdapter<T>,
    val property: PropertyRef,
    val parameter: ParameterKey?,
    val propertyIndex: Int,
) {
    /**
     * Prints the name Binding rather than PropertyBinding, followed by all five fields in
     * declaration order.
     */
    override fun toString(): String =
        "Binding(jsonName=$jsonName, adapter=$adapter, property=$property, parameter=$parameter, propertyIndex=$propertyIndex)"
}

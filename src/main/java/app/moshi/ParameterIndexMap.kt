package app.moshi

import common.ParameterKey
import java.util.AbstractMap

/**
 * Map view over parameter values. A key's [ParameterKey.index] addresses its
 * slot in [parameterValues]; slots holding [ABSENT] count as missing.
 */
internal class ParameterIndexMap(
    private val parameterKeys: List<ParameterKey>,
    private val parameterValues: Array<Any?>,
) : AbstractMutableMap<ParameterKey, Any?>() {

    /**
     * A key's index must lie within parameterValues or this throws; a stored null still counts as
     * present.
     */
    override fun containsKey(key: ParameterKey): Boolean = parameterValues[key.index] !== ABSENT

    override fun get(key: ParameterKey): Any? {
        val value = parameterValues[key.index]
        // Missing keys and null values both read as null, so only containsKey tells them apart.
        return if (value !== ABSENT) value else null
    }

    /**
     * Pairs keys with values by list position, not key.index, so parameterKeys must be listed in
     * index order.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<ParameterKey, Any?>>
        get() =
            parameterKeys.mapIndexed { i, key -> AbstractMap.SimpleEntry<ParameterKey, Any?>(key, parameterValues[i]) }
                .filterTo(LinkedHashSet()) { it.value !== ABSENT }

    // Writes are ignored.
    override fun put(key: ParameterKey, value: Any?): Any? = null
}

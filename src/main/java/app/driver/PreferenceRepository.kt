/*
 * Keeps an in-memory MutableStateFlow per preference key next to a DataStore, so callers can read
 * settings at once and observe them as flows. observe starts a coroutine per key that copies each
 * new store snapshot into that key's flow. The write methods (set, setAll, updateAll, addTo,
 * addToAll, resetAll) hold one shared Mutex, update any existing flow and persist through
 * dataStore.edit. A write only reaches flows already in values, so a key needs observe, getFlow or
 * getEnumFlow first to be seen in memory. The short members near the end delegate to these methods
 * under other names.
 */
package app.driver

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.reflect.KClass

abstract class PreferenceRepository(val dataStore: DataStore<Preferences>) {
    /**
     * Each entry is a MutableStateFlow, not a raw value, which is why readers cast it back to
     * MutableStateFlow<Any>.
     */
    private val values = mutableMapOf<Preferences.Key<*>, Any>()
    private val mutex = Mutex()
    /**
     * Mirror jobs run on the main dispatcher, so flow updates from the store happen on the main
     * thread.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main.immediate)
    /**
     * Holds at most one mirror job per key, because observe cancels the old one before it starts a
     * new one.
     */
    private val jobs = mutableMapOf<Preferences.Key<*>, Job>()
    /**
     * Caches one derived enum StateFlow per key, so repeated calls share it instead of starting a
     * new stateIn each time.
     */
    private val enumFlows = mutableMapOf<Preferences.Key<*>, StateFlow<*>>()

    @Suppress("UNCHECKED_CAST")
    fun observe(setting: DefaultKeyHolder): StateFlow<Any> {
        if (!values.containsKey(setting.key)) {
            values[setting.key] = MutableStateFlow(setting.default)
        }
        val flow = values[setting.key]!! as MutableStateFlow<Any>

        if (jobs.containsKey(setting.key))
            jobs[setting.key]?.cancel()

        // Mirror the stored preference into its in-memory flow
        jobs[setting.key] = scope.launch {
            // Every store emission rewrites the flow; a key missing from the store falls back to
            // the default, so a removed preference shows the default again.
            dataStore.data.collect { prefs ->
                (values[setting.key] as MutableStateFlow<Any>?)?.value = prefs[setting.key] ?: setting.default
            }
        }
        return flow
    }

    @Suppress("UNCHECKED_CAST")
    fun getValueOrDefault(setting: DefaultKeyHolder): Any {
        val flow = values[setting.key] as MutableStateFlow<Any>?
        return flow?.value ?: setting.default
    }

    @Suppress("UNCHECKED_CAST")
    fun getFlow(setting: DefaultKeyHolder): MutableStateFlow<Any> {
        // When no flow exists yet, getValueOrDefault yields the default, so the new flow starts at
        // the default until observe fills it.
        return values.getOrPut(setting.key) {
            MutableStateFlow(getValueOrDefault(setting))
        } as MutableStateFlow<Any>
    }

    @Suppress("UNCHECKED_CAST")
    fun <E : Enum<E>> getEnumFlow(setting: DefaultKeyHolder, enumClass: KClass<E>): StateFlow<E> {
        // When the key has no flow yet, a fresh flow at the default is put in values, so later
        // writes and observe reach it.
        val flow = values.getOrPut(setting.key) { MutableStateFlow(setting.default as String) } as MutableStateFlow<String>
        // Stored values are enum constant names; for example a stored "NIGHT" maps to the constant
        // NIGHT of enumClass.
        val enumFlow = flow.map { name -> java.lang.Enum.valueOf(enumClass.java, name) }
        // The first call for a key fixes the StateFlow; later calls get the cached one even if
        // they pass another enumClass.
        return enumFlows.getOrPut(setting.key) {
            enumFlow.stateIn(
                CoroutineScope(Dispatchers.Default + Job()),
                SharingStarted.Eagerly,
                enumClass.java.enumConstants!!.first { it.name == setting.default as String }
            )
        } as StateFlow<E>
    }

    @Suppress("UNCHECKED_CAST")
    suspend operator fun set(setting: DefaultKeyHolder, value: Any) {
        // The shared Mutex serializes all writes, so a set cannot interleave with an addTo
        // read-modify-write on the same key.
        mutex.lock()
        try {
            val flow = values[setting.key] as MutableStateFlow<Any>?
            flow?.value = value
            dataStore.edit { prefs ->
                prefs[setting.key] = value
            }
        } finally {
            mutex.unlock()
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun setAll(settings: List<DefaultKeyHolder>, values: List<Any>) {
        // The sizes are checked before locking, so a mismatch throws without touching flows or the
        // store.
        if (settings.size != values.size) throw IllegalArgumentException("Mismatched settings and values size")
        mutex.lock()
        try {
            for (i in settings.indices) {
                val setting = settings[i]
                val value = values[i]
                // this.values is needed because the parameter named values hides the field here.
                val flow = this.values[setting.key] as MutableStateFlow<Any>?
                flow?.value = value
            }
            // All pairs go into one edit call, so they are stored together in a single
            // transaction.
            dataStore.edit { prefs ->
                for (i in settings.indices) {
                    val setting = settings[i]
                    val value = values[i]
                    prefs[setting.key] = value
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun updateAll(settings: List<DefaultKeyHolder>, sources: List<DefaultKeyHolder>) {
        // Unlike setAll, a size mismatch returns quietly and changes nothing.
        if (settings.size != sources.size) return
        mutex.lock()
        try {
            for (i in settings.indices) {
                val setting = settings[i]
                val source = sources[i]
                val flow = values[setting.key] as MutableStateFlow<Any>?
                dataStore.edit { prefs ->
                    val value = prefs[source.key] ?: source.default
                    prefs[setting.key] = value
                    flow?.value = value
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun addTo(setting: DefaultKeyHolder, number: Number) {
        mutex.lock()
        try {
            val flow = values[setting.key] as? MutableStateFlow<Any>
            // Adds to the persisted value, not the in-memory one; for example stored Int 5 plus
            // Int 3 gives 8.
            val originalValue = dataStore.data.first()[setting.key] ?: setting.default
            var value = originalValue
            // The sum is only taken when both operands have the same type; stored Int 5 with Long
            // 3L matches no branch and 5 is written back.
            if (value is Long && number is Long)
                value += number
            else if (value is Int && number is Int)
                value += number
            else if (value is Float && number is Float)
                value += number
            else if (value is Double && number is Double)
                value += number

            flow?.value = value
            dataStore.edit { prefs ->
                prefs[setting.key as Preferences.Key<Any>] = value
            }
        } finally {
            mutex.unlock()
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun addToAll(settings: List<DefaultKeyHolder>, number: Number) {
        mutex.lock()
        try {
            val sums = mutableListOf<Any>()
            for (setting in settings) {
                val flow = values[setting.key] as? MutableStateFlow<Any>
                // Reads the store per setting before anything is written, so a key listed twice
                // sees the same original value both times: [A, A] with A at 5 and +1 leaves A at
                // 6.
                val originalValue = dataStore.data.first()[setting.key] ?: setting.default
                var value = originalValue

                if (value is Long && number is Long)
                    value += number
                else if (value is Int && number is Int)
                    value += number
                else if (value is Float && number is Float)
                    value += number
                else if (value is Double && number is Double)
                    value += number

                flow?.value = value
                sums.add(value)
            }
            // Persist the computed values
            dataStore.edit { prefs ->
                for (i in settings.indices) {
                    val setting = settings[i]
                    val flow = values[setting.key] as? MutableStateFlow<Any>
                    prefs[setting.key as Preferences.Key<Any>] = sums[i]
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun resetAll(settings: List<DefaultKeyHolder>) {
        mutex.lock()
        try {
            for (setting in settings) {
                val flow = values[setting.key] as MutableStateFlow<Any>?
                flow?.value = setting.default
            }
            // Writes the defaults rather than removing the keys, so each default is stored
            // explicitly.
            dataStore.edit { prefs ->
                for (setting in settings) {
                    prefs[setting.key] = setting.default
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    /** The in-memory flows by key, which observe keeps in step with the store. */
    val flows: MutableMap<Preferences.Key<*>, Any> get() = values

    /**
     * The running loads (the store mirrors) by key. Clearing it forgets them; the in-memory flows
     * stay, so a flow handed out before stays the one that later loads fill.
     */
    val cache: MutableMap<Preferences.Key<*>, Job> get() = jobs

    /** The scope of the jobs that mirror the store. */
    val storeScope: CoroutineScope get() = scope

    /** Starts mirroring [setting] from the store (as observe). */
    fun load(setting: DefaultKeyHolder) {
        // Calling load again for the same key restarts its mirror job.
        observe(setting)
    }

    operator fun get(setting: DefaultKeyHolder): Any = getValueOrDefault(setting)

    fun getValue(setting: DefaultKeyHolder): Any = getValueOrDefault(setting)

    fun <E : Enum<E>> getSettingFlow(setting: DefaultKeyHolder, enumClass: KClass<E>): StateFlow<E> = getEnumFlow(setting, enumClass)

    suspend fun setValue(setting: DefaultKeyHolder, value: Any) = set(setting, value)

    suspend fun setValues(settings: List<DefaultKeyHolder>, values: List<Any>) = setAll(settings, values)

    /** Copies each of [sources] into the setting at the same place in [targets] (startTaximeter stores the totals so). */
    suspend fun copyValues(sources: List<DefaultKeyHolder>, targets: List<DefaultKeyHolder>) = updateAll(targets, sources)

    /**
     * Only the first argument of each sum pair is a setting's value; the type rule of addToAll
     * applies, so number must match each stored type.
     */
    suspend fun increment(settings: List<DefaultKeyHolder>, number: Number) = addToAll(settings, number)
}

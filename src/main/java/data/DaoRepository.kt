package data

import app.driver.DaoValueLogger
import app.driver.RetryingFlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Base of the repositories that expose database queries as state: each state re-runs its query
 * whenever one of its parameter flows changes.
 */
open class DaoRepository(private val kind: Int) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * The state [name]: the latest values of [flows] go as a list to [query] (a
     * `suspend (List<Any?>) -> Flow<T>`), whose flow is followed, retried on errors and replaced
     * by [initial] on a terminal one; [initial] until the first value.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> createStateFlow(name: String, flows: List<Flow<*>>, query: Any, initial: T): StateFlow<T> {
        val body = RetryingFlowCollector(query as suspend (List<Any?>) -> Flow<T>, name, initial)
        return combine(flows) { it.toList() }
            .distinctUntilChanged()
            .flatMapLatest { params -> flow { body(this, params) } }
            .onEach(DaoValueLogger(this, name))
            .stateIn(scope, SharingStarted.Eagerly, initial)
    }
}

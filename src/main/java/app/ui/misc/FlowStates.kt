package app.ui.misc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.Flow

/** The payment screens' DAO queries (untyped flows) collected as State, holding [initialValue] until the query first emits. */
object FlowStates {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun <T> collectAsState(flow: Flow<*>, initialValue: T): State<T> = (flow as Flow<T>).collectAsState(initialValue)
}

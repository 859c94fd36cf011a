package flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.Flow

/** The flow's latest value as Compose state, starting from [initial] until the flow gives one (a tour flow of the screens). */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> Flow<*>.asState(initial: T): State<T> = (this as Flow<T>).collectAsState(initial)

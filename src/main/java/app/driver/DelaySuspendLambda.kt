package app.driver

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** retryWhen predicate: waits one second, then always retries. */
internal val retryAfterDelay: suspend FlowCollector<Nothing>.(Throwable, Long) -> Boolean = { _, _ ->
  delay(1000L)
  true
}

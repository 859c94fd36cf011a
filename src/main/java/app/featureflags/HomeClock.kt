package app.featureflags

import app.time.TimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * HomeViewModel's clock: puts the time (epoch seconds, what the top bar and the assignment bar
 * count from) into its date every half second, until the view model's scope is cancelled.
 */
@Suppress("UNCHECKED_CAST")
fun homeClock(viewModel: HomeViewModel): suspend CoroutineScope.() -> Unit = {
    val date = viewModel.date as MutableStateFlow<Any?>
    while (true) {
        date.value = TimeFormatter.now()
        delay(500L)
    }
}

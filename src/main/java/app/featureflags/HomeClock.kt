package app.featureflags

import app.model.WidthSizeClass
import app.theme2.AppTheme
import app.time.TimeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * HomeViewModel's clock (ReaderCoroutine body 11): every half second it puts the time (epoch seconds, what the
 * top bar and the assignment bar count from) into its date, and the clock and the calendar date that the top bar
 * shows into its title and subtitle ("HH:mm:ss" and "dd-MM-yyyy"; "HH:mm" and "dd-MM-yy" on a small screen),
 * until the view model's scope is cancelled.
 */
@Suppress("UNCHECKED_CAST")
fun homeClock(viewModel: HomeViewModel): suspend CoroutineScope.() -> Unit = {
    val date = viewModel.date as MutableStateFlow<Any?>
    while (true) {
        date.value = TimeFormatter.now()
        val small = AppTheme.sizeClass == WidthSizeClass.SMALL_WIDTH
        viewModel.title.value = SimpleDateFormat(if (small) "HH:mm" else "HH:mm:ss", Locale.getDefault()).format(Date())
        viewModel.subtitle.value = SimpleDateFormat(if (small) "dd-MM-yy" else "dd-MM-yyyy", Locale.getDefault()).format(Date())
        delay(500L)
    }
}

package f8

import androidx.compose.ui.unit.Dp
import app.featureflags.ScreenViewModel

/**
 * The measure callback of the right menu's and the multi-purpose panel's Large buttons: hands the
 * label's measured width (a Dp, from MeasuredLayoutPolicy) to the screen view model, which keeps
 * the widest. [kind] names the button (1, 2 and 9 "Afslut", 3 "TUR", 4 "SNART", 5 "Start",
 * 6 "Kort", 7 "Kontant", 8 "Acceptér").
 */
class ActionLambda(private val screenViewModel: ScreenViewModel?, val kind: Int) : (Any) -> Unit {
    override fun invoke(width: Any) {
        if (width is Dp) (screenViewModel ?: throw IllegalStateException("ViewModel not initialized!")).setMaxWidth(width.value)
    }
}

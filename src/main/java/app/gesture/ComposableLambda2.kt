/*
 * Routes every call of one three-argument function object to one of several composable or layout
 * bodies, chosen by the `$arity` value fixed at construction. Values 15 and 16 treat the arguments
 * as a measure scope, a measurable and constraints, and return a layout result. All other values
 * run the composable `content` lambda, casting p2 to Composer and p3 to Int flags. Inside show, 0
 * to 8 pass a TerminalStateViewModel to a screen composable, 9 to 14 draw nothing, and every other
 * value falls through to label, which shows payment rows or a white 24sp text.
 */
package app.gesture

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.booking.button.ButtonComposable
import app.booking.card.CardComposable
import app.booking.json.JsonUtils
import app.booking.number.NumberFormatter
import app.time.TimeFormatter
import app.ui.layout.EmptyMessage
import app.theme2.AppTheme
import app.featureflags.TerminalStateViewModel
import app.ride.RidePayments
import app.model.PaymentType2

// Several composable and layout lambdas merged into one class; `$arity` selects which one runs.
class ComposableLambda2(val `$arity`: Int) :
    (Any?, Any?, Any?) -> Any? {
  /**
   * Only 15 and 16 reach measure; every other value, including negative ones and ones above 19, is
   * treated as a composable call, so p2 must be a Composer and p3 an Int or the casts throw
   * ClassCastException.
   */
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    when (`$arity`) {
      15, 16 -> return measure(p1, p2, p3)
    }
    // The composable kinds: a composable lambda of one parameter (p1) with its composer and flags.
    return (content as (Any?, Composer, Int) -> Unit)(p1, p2 as Composer, p3 as Int)
  }

  private val content: @Composable (Any?) -> Unit = { p1 -> show(p1) }

  @Composable
  private fun show(p1: Any?) {
    // For 0 to 8, p1 must be a TerminalStateViewModel or the cast throws.
    when (`$arity`) {
      0 -> {
        val p1 = p1 as TerminalStateViewModel
        NumberFormatter.show(p1)
      }
      1 -> {
        val p1 = p1 as TerminalStateViewModel
        app.tablet.util.BaseUtils.TransitBox(p1)
      }
      2 -> {
        val p1 = p1 as TerminalStateViewModel
        TimeFormatter.show(p1)
      }
      3 -> {
        val p1 = p1 as TerminalStateViewModel
        app.booking.notes.NotesBox(p1)
      }
      4 -> {
        val p1 = p1 as TerminalStateViewModel
        app.booking.notes.ConflictBox(p1)
      }
      5 -> {
        val p1 = p1 as TerminalStateViewModel
        JsonUtils.show(p1)
      }
      6 -> {
        val p1 = p1 as TerminalStateViewModel
        CardComposable.show(p1)
      }
      7 -> {
        val p1 = p1 as TerminalStateViewModel
        app.utils.AbstractEncoder.PhoneBox(p1)
      }
      8 -> {
        val p1 = p1 as TerminalStateViewModel
        ButtonComposable.show(p1)
      }
      // Values 9 through 14 emit nothing into the composition.
      9 -> Unit
      10 -> Unit
      11 -> Unit
      12 -> Unit
      13 -> Unit
      14 -> Unit
      else -> label(p1)
    }
  }

  /**
   * Measures the single child with the incoming constraints unchanged and places it at the
   * top-left, so the layout takes exactly the child's size; a 120x40 child gives a 120x40 layout.
   */
  private fun measure(p1: Any?, p2: Any?, p3: Any?): Any? {
    when (`$arity`) {
      15 -> {
        val p1 = p1 as MeasureScope
        val p2 = p2 as Measurable
        val p3 = p3 as Constraints
        val placeable = p2.measure(p3)
        p3.toString()
        return p1.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
      }
      16 -> {
        val p1 = p1 as MeasureScope
        val p2 = p2 as Measurable
        val p3 = p3 as Constraints
        val placeable = p2.measure(p3)
        p3.toString()
        return p1.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
      }
    }
    // invoke only calls measure with 15 or 16, so this return is not reached from there.
    return Unit
  }

  @Composable
  private fun label(p1: Any?) {
    when (`$arity`) {
      // p1 must be a List; the element type is not checked by the cast, so a wrong element type
      // fails only when that element is used.
      17 -> {
        // The payment rows: app.ui.payment.paymentList (moved there, a composable; SelectPaymentContent calls it).
        app.ui.payment.paymentList(p1 as List<RidePayments>)
      }
      18 -> {
        // All three texts share the same 5dp padding and white 24sp style.
        BasicText("Start Taxi Tablet", Modifier.padding(5.dp), style =
            TextStyle(color = Color.White, fontSize = 24.sp))
      }
      19 -> {
        BasicText("Åben indstillinger", Modifier.padding(5.dp), style =
            TextStyle(color = Color.White, fontSize = 24.sp))
      }
      else -> {
        // Reached by any `$arity` outside 0 to 19, including negative values, since show sends
        // those here too.
        BasicText("Download opdatering", Modifier.padding(5.dp), style =
            TextStyle(color = Color.White, fontSize = 24.sp))
      }
    }
  }
}

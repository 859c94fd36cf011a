package app.ui.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.featureflags.OverlayState
import app.theme2.AppTheme
import app.ui.button.ActionButton
import eu.calvelio.taxi_tablet.R

// mode 0: invoice cancel button, 1: voucher reference field, else: voucher cancel button.
// The state holds a Boolean for the buttons and a String? for the reference field.
class SelectPaymentButtons(
    private val model: OverlayState,
    private val enabledState: State<Any?>,
    private val mode: Int,
) {
    /**
     * Every branch reads enabledState with a cast, so the value's type must match the mode or the
     * cast throws.
     */
    @Composable
    operator fun invoke() = when (mode) {
        // Needs a non-null Boolean; a null or String value makes this cast throw. The button
        // receives the negated flag.
        0 -> ActionButton("Afbryd", DialogActions(model, 25), !(enabledState.value as Boolean))

        // Width is 70% of screen width, and height is capped at 90% of screen height. Spacing
        // reuses the padding's start inset, fixed to LTR so right-to-left layouts don't change it.
        1 -> Column(
            modifier = Modifier.width(AppTheme.screenWidth.value * .7f.dp)
                .heightIn(max = AppTheme.screenHeight.value * .9f.dp)
                .height(IntrinsicSize.Max)
                .padding(AppTheme.dimens.normalBoxInnerPadding),
            verticalArrangement = Arrangement.spacedBy(
                AppTheme.dimens.normalBoxInnerPadding.calculateStartPadding(LayoutDirection.Ltr)
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // A null value shows the placeholder, and the flag is true only while no reference has
            // been entered.
            iconBox(
                R.drawable.note_instruction,
                (enabledState.value as String?) ?: "Fly nummer eller Reference",
                RecomposeUpdater(model, 4),
                enabledState.value == null
            )
        }

        else -> ActionButton("Afbryd", RecomposeUpdater(model, 3), !(enabledState.value as Boolean))
    }
}

/** The payment screens' taps on the shared OverlayState (R8's one class for them, under the name the invoice form calls). */
typealias DialogActions = ActionSwitch

/**
 * The voucher screen's taps: 0 opens the invoice form's address keyboard (locked; ActionSwitch 20 closes it), 3 closes the
 * voucher screen (paused, which ActionSwitch 7 opens), 4 opens the voucher's reference keyboard (dirty).
 */
class RecomposeUpdater(private val model: OverlayState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> model.locked.value = true
            3 -> model.paused.value = false
            else -> model.dirty.value = true
        }
    }
}

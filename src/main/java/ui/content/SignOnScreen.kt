/*
 * Shows the sign-on screen, where a driver card number is typed on an on-screen numeric keyboard
 * and passed to the state controller to turn on an occasional driver. The number lives in one
 * remembered state that the input field, the keyboard and the button all read and write. A press
 * of the button clears that state, so the field is empty again after signing on.
 */
package ui.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.permissions.AppState
import app.theme2.AppTheme
import app.ui.layout.EmptyMessage
import ui.overlay.keyboard.IntegerInputField
import ui.overlay.keyboard.KeyboardRow
import ui.overlay.keyboard.NumericKeyboard

@Composable
fun SignOnScreen() {
    // Composing this screen before AppState holds a state view model throws, so that model must be
    // set up first.
    val stateViewModel = AppState.stateViewModel
        ?: throw IllegalStateException("ViewModel not initialized!")
    val stateController = stateViewModel.flow.collectAsState()
    // Null means no digits have been entered. The value is kept across recompositions.
    val occasionalDriverId = remember { mutableStateOf<Long?>(null) }
    val idValid = remember { mutableStateOf(true) }
    val style = AppTheme.style
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(style.contentBoxSpacing)
        ) {
            EmptyMessage(
                "Afmeldt",
                modifier = Modifier.padding(AppTheme.dialogs.dialogContentPadding)
            )
            IntegerInputField(
                occasionalDriverId.value,
                0L,
                10L,
                99999999L,
                0L,
                placeholder = "Indtast chauff\u00f8rkort nummer"
            ) { occasionalDriverId.value = it }
            val keyGridItems = listOf(
                KeyboardRow.NUMBER_NORMAL_FIRST,
                KeyboardRow.NUMBER_NORMAL_SECOND,
                KeyboardRow.NUMBER_NORMAL_THIRD,
                KeyboardRow.NUMBER_NORMAL_FOURTH
            )
            // A digit key appends to the number, with no entry counting as 0: 12 followed by 3
            // gives 12*10+3 = 123, and the result is capped at 99999999. Backspace drops the last
            // digit by dividing by ten, so 7 becomes 0, which takeIf turns back into null, leaving
            // the field empty.
            NumericKeyboard(keyGridItems) { occasionalDriverId.value = if (it.isBackspace) occasionalDriverId.value?.div(10)?.takeIf { v -> v > 0 } else ((occasionalDriverId.value ?: 0L) * 10 + it.value).coerceAtMost(99999999L) }
            // Signing on needs a driver number of at least two digits
            val value = occasionalDriverId.value
            val contentValid = idValid.value && value != null &&
                    value >= 10L
            // The button is only enabled when contentValid holds, so the value is non-null
            // whenever onClick runs.
            Button(
                onClick = {
                    val uid = occasionalDriverId.value ?: error("Value null when entry is validated")
                    occasionalDriverId.value = null
                    stateController.value.turnOnOccasionalDriver(uid)
                },
                enabled = contentValid,
                shape = style.buttonShape,
                colors = AppTheme.colors.buttonColors,
                border = style.buttonBorder,
                content = { ProvideTextStyle(
                    value = AppTheme.typography.enabledButtonText
                ) {
                    // The label follows the same validity check as the enabled state.
                    val text1 = if (contentValid) style.signOnEnabled else style.signOnDisabled
                    Text(text1) }}
            )
        }
    }
}

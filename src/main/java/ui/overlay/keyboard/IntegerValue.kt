/*
 * Shows a whole-number entry as a floating overlay. amount starts at defaultValue and is replaced
 * once by value when one is given. The footer gets amount with the callbacks and limits, while
 * IntegerValueContent2 edits it through an input field and keypad, sharing the needsComma flag.
 */
package ui.overlay.keyboard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import ui.overlay.keyboard.Key
import ui.overlay.layout.FloatingScreen

@Composable
fun IntegerValue(
    value: Long?,
    defaultValue: Long,
    minValue: Long,
    maxValue: Long,
    step: Long,
    header: String,
    subtext: String? = null,
    messageText: String = "Gem",
    placeholder: String? = null,
    readOnly: Boolean = false,
    onSubmit: (Long) -> Unit,
    onValueChange: ((Long) -> Unit)? = null,
    enabled: Boolean = true,
    onDismiss: () -> Unit
) {
    val amount = remember { mutableLongStateOf(defaultValue) }
    // Stays false until the first digit key; that digit replaces the shown amount instead of being
    // appended, and later digits append.
    val needsComma = remember { mutableStateOf(false) }

    // Runs once, so a later change to value does not reset amount.
    LaunchedEffect(Unit) {
        value?.let { amount.longValue = it }
    }

    FloatingScreen(
        visible = enabled,
        onDismiss = remember(enabled, onDismiss) {
            {
                // Dismissing the overlay does nothing while it is disabled.
                if (enabled) onDismiss()
            }
        },
        zIndex = 9f,
        header = {
            LabelContent(header)
        },
        footer = {
            IntegerValueContent(onDismiss, subtext, readOnly, onValueChange, messageText, minValue, maxValue, onSubmit, amount)(currentComposer, 0)
        },
        content = {
            IntegerValueContent2(
                defaultValue = defaultValue,
                lowLimit = minValue,
                highLimit = maxValue,
                step = step,
                placeholder = placeholder,
                input = amount,
                useCommaFormat = needsComma
            )
        }
    )
}

/**
 * Plain text label used as the overlay header.
 */
@Composable
internal fun LabelContent(
    text: String
) {
    Text(
        text = text
    )
}

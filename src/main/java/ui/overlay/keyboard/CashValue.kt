/*
 * Shows a cash amount entry as a floating overlay. A remembered amount starts at defaultValue, is
 * replaced once by value when one is given, and is shared by the footer content (with the submit,
 * change and dismiss callbacks) and by the keypad layout.
 */
package ui.overlay.keyboard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import ui.overlay.layout.FloatingScreen
import ui.overlay.keyboard.Key

@Composable
fun CashValue(
    value: Double?,
    defaultValue: Double,
    minValue: Double,
    header: String,
    subtext: String?,
    readOnly: Boolean,
    onSubmit: (Double) -> Unit,
    onValueChange: ((Double) -> Unit)?,
    enabled: Boolean,
    onDismiss: () -> Unit
) {
    // remember keeps edits across recompositions, so defaultValue is only the starting amount.
    val amount = remember { mutableDoubleStateOf(defaultValue) }
    // These three flags go only to CashValueLayout; the footer does not receive them.
    val useDecimal = remember { mutableStateOf(false) }
    val integerCommit = remember { mutableStateOf(false) }
    val decimalCommit = remember { mutableStateOf(false) }

    // Keyed on Unit, so value is copied in once after first composition and later changes to it
    // are ignored; a null value leaves defaultValue in place.
    LaunchedEffect(Unit) {
        value?.let { amount.doubleValue = it }
    }

    FloatingScreen(
        onDismiss = remember(onDismiss) {
            {
                // Remembered per onDismiss, so the wrapper stays the same object until the
                // callback changes.
                onDismiss()
            }
        },
        visible = enabled,
        zIndex = 9f,
        header = {
            Text(header)
        },
        footer = {
            CashValueContent(onDismiss, subtext, readOnly, defaultValue, onValueChange, minValue, onSubmit, amount)(currentComposer, 0)
        },
        content = {
            CashValueLayout(
                input = amount,
                useDecimal = useDecimal,
                integerCommit = integerCommit,
                decimalCommit = decimalCommit
            )
        }
    )
}

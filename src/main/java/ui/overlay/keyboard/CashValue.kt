package ui.overlay.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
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
    onSubmit: (Key) -> Unit,
    onValueChange: ((Key) -> Unit)?,
    enabled: Boolean,
    onDismiss: () -> Unit
) {
    // As in IntegerValue, defaultValue shows first and value, if given, replaces it once after the
    // first composition.
    val amount = remember { mutableDoubleStateOf(defaultValue) }
    // These flags are owned here and handed to CashValueLayout, so they survive its recompositions
    // and reset only when CashValue leaves composition.
    val useDecimal = remember { mutableStateOf(false) }
    val integerCommit = remember { mutableStateOf(false) }
    val decimalCommit = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        value?.let { amount.doubleValue = it }
    }

    FloatingScreen(
        onDismiss = remember(onDismiss) {
            {
                onDismiss()
            }
        },
        enabled = enabled,
        cornerRadius = 9.dp,
        title = {
            LabelContent(header)
        },
        content = {
            CashValueContent(
                subtext = subtext,
                messageText = "Gem",
                readOnly = readOnly,
                defaultValue = defaultValue,
                lowValue = minValue,
                onValueChange = onValueChange,
                onSubmit = onSubmit,
                onDismiss = onDismiss,
                input = amount
            )
        },
        action = {
            CashValueLayout(
                input = amount,
                useDecimal = useDecimal,
                integerCommit = integerCommit,
                decimalCommit = decimalCommit
            )
        }
    )
}

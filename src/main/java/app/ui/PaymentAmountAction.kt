/*
 * Shows the open shift's expenses with their total and lets the driver add a new one. The current
 * shift and the serial number choose which rows the DAO query observes. The amount and the
 * description live in local remembered state, which the input field, the keypad and the text field
 * edit. The button reads that state, clears it, and stores the expense in a coroutine. Amounts are
 * stored in hundredths but typed in whole kroner.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.Location2
import app.permissions.TaxiAppState
import app.tablet.util.BaseUtils
import app.theme2.AppTheme
import app.time.TimeFormatter
import kotlinx.coroutines.launch
import ui.content.ShiftItem
import ui.overlay.keyboard.IntegerInputField
import ui.overlay.keyboard.KeyboardRow
import ui.overlay.keyboard.NumericKeyboard

/**
 * The expense screen (AppMode.EXPENSE, the main menu's "Udlæg"): what the driver paid out on the open shift, each
 * with its amount in kroner and what it was for, and their total. A new one is typed in and stored on the shift
 * (TripManager.addExpense, the shift_expenses table).
 */
object PaymentAmountAction {
    @Composable
    fun Content() {
        val shift by TaxiAppState.currentShifts.collectAsState()
        val serial by TaxiAppState.serialNumberStateFlow.collectAsState()
        // The query is remembered per shift and serial, so a new flow is built only when one of
        // them changes. The list is empty until the query first emits.
        val expenses by remember(shift, serial) { TaxiAppState.shiftsDao.observeExpenses(shift, serial) }.collectAsState(emptyList())
        // Null means nothing has been typed yet.
        val amount = remember { mutableStateOf<Long?>(null) }
        val description = remember { mutableStateOf("") }
        Column(
            modifier = Modifier.fillMaxWidth().padding(15.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.LightGray).padding(8.dp)) {
                Text("Udlæg", color = Color.Black, style = AppTheme.typography.title)
                // Stored amounts are hundredths, so 12345 is shown as 123.45 before formatting.
                expenses.forEach { ShiftItem(it.description, BaseUtils.formatDecimal(it.amount / 100.0)) }
                // The total is summed in hundredths and then divided once, for example 1050 + 250
                // = 1300, shown as 13.0.
                ShiftItem("I alt", BaseUtils.formatDecimal(expenses.sumOf { it.amount } / 100.0))
            }
            // This field and the keypad below write the same amount state.
            IntegerInputField(amount.value, 0L, 1L, 99999L, 0L, suffix = "kr", placeholder = "Beløb") { amount.value = it }
            NumericKeyboard(listOf(KeyboardRow.NUMBER_NORMAL_FIRST, KeyboardRow.NUMBER_NORMAL_SECOND, KeyboardRow.NUMBER_NORMAL_THIRD, KeyboardRow.NUMBER_NORMAL_FOURTH)) {
                // Backspace drops the last digit, and 7 / 10 = 0 becomes null through takeIf, so
                // the field is empty again. A digit is appended, so 123 then 4 gives 1234, and the
                // result is capped, so 99999 then 5 stays 99999.
                amount.value = if (it.isBackspace) amount.value?.div(10)?.takeIf { v -> v > 0 } else ((amount.value ?: 0L) * 10 + it.value).coerceAtMost(99999L)
            }
            TextField(description.value, { description.value = it }, placeholder = { Text("Beskrivelse") }, singleLine = true)
            // The enabled check and the click use this same value. The click's !! depends on the
            // button being enabled only when the value is non-null and above zero.
            val kroner = amount.value
            Button(
                onClick = {
                    val text = description.value.trim()
                    amount.value = null
                    description.value = ""
                    TaxiAppState.launch {
                        // The coroutine uses the kroner and text captured before the state was
                        // cleared. The amount is turned into hundredths (25 kr becomes 2500) to
                        // match the display above.
                        TaxiAppState.shiftsDao.addExpense(shift, serial, kroner!! * 100, text,
                            TaxiAppState.locationViewModel.mapState.value as Location2, TimeFormatter.timestamp())
                    }
                },
                enabled = kroner != null && kroner > 0 && description.value.isNotBlank(),
                colors = AppTheme.colors.buttonColors,
            ) { Text("Tilføj udlæg") }
        }
    }
}

/*
 * Lays out the title row of the payment selection: the label "Pris" at one end and the price at
 * the other, read from a Compose State so the row recomposes when the price changes.
 */
package app.ui.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.tablet.util.BaseUtils
import app.theme2.AppTheme
import app.ui.layout.EmptyMessage

/** The payment selection's title: the ride's price, as the rows below show amounts. */
@Composable
fun SelectPaymentTitle(price: State<Long>) {
    // SpaceBetween with fillMaxWidth puts the label at the start and the amount at the end,
    // however wide the screen is.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(AppTheme.dimens.normalBoxInnerPadding)
    ) {
        EmptyMessage.Label("Pris", AppTheme.typography.label)
        EmptyMessage.Label(BaseUtils.formatCents(price.value), AppTheme.typography.value)
    }
}

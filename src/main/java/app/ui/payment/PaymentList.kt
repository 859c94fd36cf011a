package app.ui.payment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import app.model.PaymentType2
import app.ride.RidePayments
import app.theme2.AppTheme
import app.ui.layout.EmptyMessage

/**
 * The payment screen's list of the ride's payments, one row each (R8's ComposableLambda2 kind 17,
 * held by ComposableHolder): a discount as "Rabat" with its percent or amount, any other payment as
 * "Modtaget <type>" with its amount.
 */
@Composable
fun paymentList(p1: List<RidePayments>) {
  // Each payment gets one row, and an empty list renders nothing.
  for (i in p1) {
    androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth(),
        horizontalArrangement = AppTheme.layout.rowArrangement, verticalAlignment =
        androidx.compose.ui.Alignment.CenterVertically) {
      if (i.type == PaymentType2.DISCOUNT) {
        // Both boxes have weight 1f, so the label and the value each take half of the row
        // width.
        Box(Modifier.weight(1f), contentAlignment =
            androidx.compose.ui.Alignment.CenterStart) {
          EmptyMessage("Rabat",
              AppTheme.typography.label.copy(fontStyle = FontStyle.Italic))
        }
        Box(Modifier.weight(1f), contentAlignment =
            androidx.compose.ui.Alignment.CenterEnd) {
          // A discount with a non-null "percent" is shown as a percentage such as "10%". If
          // the key is absent or null, the amount in cents is formatted instead.
          val value = if (i.details.isNull("percent"))
              app.tablet.util.BaseUtils.formatCents(i.amount) else
              "${i.details.getInt("percent")}%"
          EmptyMessage(value,
              AppTheme.typography.value.copy(fontStyle = FontStyle.Italic))
        }
      } else {
        Box(Modifier.weight(1f), contentAlignment =
            androidx.compose.ui.Alignment.CenterStart) {
          EmptyMessage("Modtaget ${i.type.label}", AppTheme.typography.label)
        }
        Box(Modifier.weight(1f), contentAlignment =
            androidx.compose.ui.Alignment.CenterEnd) {
          EmptyMessage(app.tablet.util.BaseUtils.formatCents(i.amount),
              AppTheme.typography.value)
        }
      }
    }
  }
}

/** The payment type as the payment buttons name it (PaymentMethods); none (the empty list's placeholder row) is blank. */
val PaymentType2.label: String
    get() = when (this) {
        PaymentType2.CASH -> "Kontant"
        PaymentType2.SUMUP -> "SumUp"
        PaymentType2.FLATPAY -> "FlatPay"
        PaymentType2.MOBILEPAY -> "MobilePay"
        PaymentType2.ACCOUNT -> "Konto"
        PaymentType2.INVOICE -> "Faktura"
        PaymentType2.VOUCHER -> "Voucher"
        PaymentType2.DISCOUNT -> "Rabat"
        PaymentType2.NONE -> ""
        else -> name
    }

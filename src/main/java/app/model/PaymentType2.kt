package app.model

/** How a ride (or a withdrawal) is paid; stored by name. */
enum class PaymentType2 {
    NONE, CASH, SUMUP, DISCOUNT, ACCOUNT, FLATPAY, MOBILEPAY, INVOICE, VOUCHER, UNPAID
}

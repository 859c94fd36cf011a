package app.model

/**
 * How a ride (or a withdrawal) is paid; stored by name. [eventType] is the ride event that records
 * a payment of this type; an unpaid ride (and none) is recorded as paid in vain.
 */
enum class PaymentType2(val eventType: EventType) {
    NONE(EventType.INVAIN_PAYMENT),
    CASH(EventType.CASH_PAYMENT),
    SUMUP(EventType.SUMUP_PAYMENT),
    DISCOUNT(EventType.DISCOUNT),
    ACCOUNT(EventType.ACCOUNT_PAYMENT),
    FLATPAY(EventType.FLATPAY_PAYMENT),
    MOBILEPAY(EventType.MOBILEPAY_PAYMENT),
    INVOICE(EventType.INVOICE_PAYMENT),
    VOUCHER(EventType.VOUCHER_PAYMENT),
    UNPAID(EventType.INVAIN_PAYMENT)
}

package app.model

/** The outcome of a ride payment; stored by name. */
enum class PaymentStatus {
    FAILED, CANCELLED, PAID
}

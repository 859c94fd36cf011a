package app.model

/** Screens of the payment overlay (OverlayState.show). */
enum class OverlayStates {
    ALL_PAYMENT_OPTIONS_SCREEN, UNFINISHED_SCREEN, VOUCHER_PAYMENT_SCREEN, INVOICE_SCREEN, DISCOUNT_SCREEN,
    CHANGE_TOUR_ACCOUNT
}

package app.gesture

/**
 * The layouts of the create-booking sheet (CreateBooking): the now tour's, the prebooked tour's and
 * the self-assigned one's; AVAILABLE shows none. [NowType] is a layout chosen explicitly over them.
 */
enum class Result {
    DEFAULT, PREBOOKED, SELF_ASSIGNED, AVAILABLE;

    enum class NowType { NOT_SET, NOW_TOUR, RESERVATION, WORK }
}

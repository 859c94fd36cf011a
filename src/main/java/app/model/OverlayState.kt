package app.model

/**
 * The kind of ShiftViewModel's assignment dialog (its assignmentMode): AssignmentAnswer, the driver's
 * answer to an assigned tour, is the only kind the code names. Not app.featureflags.OverlayState,
 * the dialog-flag view model.
 */
enum class OverlayState {
    AssignmentAnswer,
    // uiA: the ride's payment dialog (the multi-purpose button offers "Kort" or "Kontant" while it shows)
    TourPayment
}

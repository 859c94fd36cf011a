package app.model

/**
 * The kind of ShiftViewModel's assignment dialog (its assignmentMode): AssignmentAnswer, the driver's
 * answer to an assigned tour, is the only kind the code names. Not app.featureflags.OverlayState,
 * the dialog-flag view model.
 */
enum class OverlayState(
    // uiC: how overlay.Overlay lays the dialog out (OverlayBoxContent2): dimmed backdrop, full size,
    // title, scrolling body, which body (custom content, the clientNote message, or [text]) and the
    // button row. Nothing sets ShiftViewModel.dialogVisible, so the AssignmentAnswer dialog never shows; these defaults show
    // the message (README, "Left out").
    val alpha: Boolean = true,
    val expanded: Boolean = false,
    val showTitle: Boolean = false,
    val title: String = "",
    val scrollable: Boolean = false,
    val fillHeight: Boolean = false,
    val showCustomContent: Boolean = false,
    val showMessage: Boolean = true,
    val largeText: Boolean = false,
    val text: String = "",
    val rowItems: List<OverlayButton> = emptyList(),
) {
    AssignmentAnswer,
    // uiA: the ride's payment dialog (the multi-purpose button offers "Kort" or "Kontant" while it shows)
    TourPayment
}

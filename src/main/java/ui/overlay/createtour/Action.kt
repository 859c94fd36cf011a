package ui.overlay.createtour

/** What a tap in the notes box of the create-tour form asks BookingViewModel.accept to do. */
sealed class Action {
    /** "Tilføj tur noter": open the note editor on a new note. */
    object OpenNewNote : Action()

    /** "Tilføj flere noter": open the note editor on one more note. */
    object OpenExtraNote : Action()

    /** Open the note editor on the note at [index] of BookingViewModel.notes. */
    class OpenNotes(val index: Int) : Action()

    /** Remove the note at [index] of BookingViewModel.notes. */
    class DeleteExtraNote(val index: Int) : Action()
}

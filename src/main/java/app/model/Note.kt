package app.model

/** One note line of a booking: its type and text. */
data class Note(val type: NoteType = NoteType.NORMAL, val text: String = "")

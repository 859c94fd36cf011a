package app.model

/** Type of a tour note (tourNotes.type), stored by name; the order is the picker's. */
enum class NoteType {
    PAX, BUS, TRAIN, FLIGHT, IMPORTANT, INSTRUCTION, NORMAL
}

package app.model

/** Type of a tour note (tourNotes.type), stored by name; the order is the picker's. */
enum class NoteType {
    PAX, BUS, TRAIN, FLIGHT, IMPORTANT, INSTRUCTION, NORMAL;

    companion object {
        /** The type the dispatch server names (a constant's name); a plain note otherwise. */
        @JvmStatic
        fun fromName(name: String): NoteType = entries.find { it.name == name } ?: NORMAL
    }
}

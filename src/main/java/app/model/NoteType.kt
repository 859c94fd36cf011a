package app.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import eu.calvelio.taxi_tablet.R

/**
 * Type of a tour note (tourNotes.type), stored by name; the order is the picker's. [icon] is the note
 * line's icon; [tint] its own colour, null for the theme's icon tint (no type has one of its own).
 */
enum class NoteType(@DrawableRes val icon: Int, val tint: Color? = null) {
    PAX(R.drawable.persons),
    BUS(R.drawable.transit_bus),
    TRAIN(R.drawable.transit_train),
    FLIGHT(R.drawable.transit_flight),
    IMPORTANT(R.drawable.note_important),
    INSTRUCTION(R.drawable.note_instruction),
    NORMAL(R.drawable.notes);

    companion object {
        /** The type the dispatch server names (a constant's name); a plain note otherwise. */
        @JvmStatic
        fun fromName(name: String): NoteType = entries.find { it.name == name } ?: NORMAL
    }
}

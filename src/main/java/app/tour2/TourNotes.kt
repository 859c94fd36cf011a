/*
 * Room entity for tourNotes rows; a 0 id is generated on insert, and tour holds a tour number.
 */
package app.tour2

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.NoteType

@Entity(
    tableName = "tourNotes"
)
data class TourNotes (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val tour: Int = 0,
    val type: NoteType,
    val author: String,
    val text: String,
    val sensitive: Boolean
)

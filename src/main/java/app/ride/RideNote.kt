/*
 * Holds a ride note; id and ride default to 0, sensitive to false.
 */
package app.ride

import app.model.NoteType

data class RideNote(
    val id: Int = 0,
    val ride: Int = 0,
    val type: NoteType,
    val author: String,
    val text: String,
    val sensitive: Boolean = false,
)

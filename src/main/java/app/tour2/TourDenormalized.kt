/*
 * Room relation result that pairs one Tours row with its child rows. Each list matches children
 * whose `tour` column equals the tour's `number`, not its id.
 */
package app.tour2

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Each list defaults to empty, so a tour with no child rows still builds.
 */
data class TourDenormalized(
    @Embedded
    val tour: Tours,
    @Relation(
        parentColumn = "number",
        entityColumn = "tour",
        entity = TourPersons::class,
    )
    val persons: List<TourPersons> = emptyList(),
    @Relation(
        parentColumn = "number",
        entityColumn = "tour",
        entity = TourAddress::class,
    )
    val addresses: List<TourAddress> = emptyList(),
    @Relation(
        parentColumn = "number",
        entityColumn = "tour",
        entity = TourNotes::class,
    )
    val notes: List<TourNotes> = emptyList(),
)

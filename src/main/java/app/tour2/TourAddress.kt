/*
 * Room entity for rows of the tourAddresses table, each tied to a tour by its `tour` column and
 * placed within it by `index`. Its id is the primary key but is not generated, so each row needs a
 * distinct id.
 */
package app.tour2

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.model.Position

@Entity(
    tableName = "tourAddresses",
    primaryKeys = ["id"],
)
data class TourAddress (
    val id: Int = 0,
    val tour: Int = 0,
    val index: Int = 0,
    val zone: Int = 0,
    val alias: String? = null,
    val street: String? = null,
    val house: String? = null,
    val postal: String? = null,
    val city: String? = null,
    @ColumnInfo(typeAffinity = ColumnInfo.TEXT)
    val position: Position? = null,
) {
    /**
     * Prints every field in declaration order.
     */
    override fun toString(): String =
        "TourAddresses(id=$id, tour=$tour, index=$index, zone=$zone, alias=$alias, street=$street, house=$house, postal=$postal, city=$city, position=$position)"
}

/*
 * Room entity for tourPersons rows. The tour column holds the owning tour's number, and an id left
 * at 0 is generated on insert.
 */
package app.tour2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.Position

@Entity(
    tableName = "tourPersons",
)
/**
 * position is stored with TEXT affinity, and sequence defaults to 0.
 */
data class TourPersons (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val number: Int,
    val tour: Int,
    val pickupTime: Long?,
    val dropoffTime: Long? = null,
    val name: String,
    val instruction: String? = null,
    val room: String? = null,
    val persons: Int?,
    val phone: Boolean = false,
    val email: Boolean = false,
    val addressList: List<Int>,
    @ColumnInfo(typeAffinity = ColumnInfo.TEXT)
    val position: Position? = null,
    val reference: String,
    val sequence: Int = 0
)

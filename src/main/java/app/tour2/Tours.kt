/*
 * Room entity for tours rows. Its number is the value that persons, addresses and notes store in
 * their tour column.
 */
package app.tour2

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.CarOption
import app.time.TimeFormatter

@Entity(
    tableName = "tours"
)
/**
 * orderTime defaults to TimeFormatter.now() at construction, and attributes is read back from a
 * JSON array column.
 */
data class Tours (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val number: Int = 0,
    val type: Int = 0,
    val currentAddressIndex: Int = 0,
    val orderTime: Long = TimeFormatter.now(),
    val attributes: List<CarOption> = emptyList(),
    val account: Int? = null,
    val fixedPrice: Int? = null,
    val tariff: Int? = null,
    val fixedTariff: Int? = null
)

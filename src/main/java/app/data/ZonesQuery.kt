package app.data

import androidx.sqlite.SQLiteConnection
import app.network2.Zone

/**
 * The query ZoneCollector watches on the zones table: every zone, in ascending `number` order.
 * [variant] is the mode its callers pass; every variant reads the same rows.
 */
class ZonesQuery(private val variant: Int) : (SQLiteConnection) -> List<Zone> {
    override fun invoke(connection: SQLiteConnection): List<Zone> =
        connection.prepare("SELECT `number`, `name`, `short`, `soon`, `latitude`, `longitude` FROM zones ORDER BY `number` ASC").use { statement ->
            val zones = ArrayList<Zone>()
            while (statement.step()) {
                zones.add(
                    Zone(
                        number = statement.getLong(0).toInt(),
                        name = statement.getText(1),
                        short = if (statement.isNull(2)) null else statement.getText(2),
                        soon = statement.getLong(3) != 0L,
                        latitude = statement.getDouble(4),
                        longitude = statement.getDouble(5),
                    )
                )
            }
            zones
        }
}

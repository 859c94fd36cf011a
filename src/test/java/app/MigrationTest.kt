/*
 * Checks that a database file at schema version 3, holding shifts but no ride tables, opens
 * through AppMigration at version 4. Room first builds the current schema, then plain SQLite drops
 * the ride tables, adds a shift and lowers the version, so the next Room open must migrate.
 */
package app

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.util.performSuspending
import app.permissions.AppState
import eu.calvelio.taxi_tablet.room.PrevDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MigrationTest : AppTest() {
    private fun count(db: PrevDatabase, table: String): Long = onMain {
        // Counts rows with a prepared statement run through Room on the main thread; the table
        // name goes into the SQL text as given.
        performSuspending(db, true, false) { c -> c.prepare("SELECT COUNT(*) FROM `$table`").use { it.step(); it.getLong(0) } }
    }

    @Test fun database6OpensThroughAppMigrationFromTheOlderSchema() {
        val context = AppState.appContext
        // The older file: version 3, with its shifts but without the ride tables of version 4.
        val current = Room.databaseBuilder(context, PrevDatabase::class.java, "database6").build()
        assertEquals(0L, count(current, "shiftsX"))
        // Room lets go of the file before SQLite rewrites it.
        current.close()
        SQLiteDatabase.openDatabase(context.getDatabasePath("database6").path, null, SQLiteDatabase.OPEN_READWRITE).use { old ->
            for (table in listOf("rideNotes", "rideAddresses", "ridePersons", "ridesX")) old.execSQL("DROP TABLE `$table`")
            old.execSQL("INSERT INTO shiftsX (serialNumber, open, driver, start, startUnits, startRides, startMeter, startControl, startOccupied, startPosition) " +
                "VALUES ('SN1', 1, 42, 1000, 0, 0, 0, 0, 0, '{}')")
            // The lowered version makes the next Room open look for a migration from 3 to 4.
            old.version = 3
        }

        val migrated = Room.databaseBuilder(context, PrevDatabase::class.java, "database6").addMigrations(AppMigration()).build()
        // The ride table exists again, empty, while the shift inserted above survives.
        assertEquals(0L, count(migrated, "ridesX"))
        assertEquals(1L, count(migrated, "shiftsX"))
        assertEquals(4, migrated.openHelper.readableDatabase.version)
        migrated.close()
    }
}

/*
 * Implements the accessor-free database. It tracks and clears six tables, from shiftsX through
 * rideNotes, and declares no automatic migrations and no type converters. Opening goes through the
 * same DatabaseOpenDelegate class that the other databases use.
 */
package eu.calvelio.taxi_tablet.room

import androidx.room.RoomOpenDelegate
import app.database.DatabaseOpenDelegate
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class PrevDatabase_Impl : PrevDatabase() {
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun createInvalidationTracker(): InvalidationTracker {
        val tables = mutableMapOf<String, String>()
        val viewsMap = mutableMapOf<String, Set<String>>()

        return InvalidationTracker(
            this,
            tables,
            viewsMap,
            "shiftsX", "shiftStates",
            "ridesX", "ridePersons",
            "rideAddresses", "rideNotes"
        )
    }

    /**
     * Passes true as the main database does, so foreign key checks are deferred while these six
     * tables are emptied.
     */
    override fun clearAllTables() = performClear(true, "shiftsX", "shiftStates", "ridesX", "ridePersons", "rideAddresses", "rideNotes")

    override fun createOpenDelegate(): RoomOpenDelegate = DatabaseOpenDelegate(this)

    /**
     * Exposes the protected tracker setup so it can be started on an opened connection from
     * outside the class.
     */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Empty, because this database declares no DAO types that could need converters.
     */
    override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> = linkedMapOf()
}

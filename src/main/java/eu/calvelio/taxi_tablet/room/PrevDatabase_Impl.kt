package eu.calvelio.taxi_tablet.room

import androidx.room.RoomOpenDelegate
import app.database.DatabaseOpenDelegate
import androidx.room.InvalidationTracker
import kotlin.reflect.KClass

internal class PrevDatabase_Impl : PrevDatabase() {
    override fun a(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> = mutableListOf<Any>()

    override fun b(): InvalidationTracker {
        val tables = mutableMapOf<String, String>()
        val viewsMap = mutableMapOf<String, Set<String>>()

        // Only the table names are passed; no DAO is declared to reach these tables.
        return InvalidationTracker(
            this,
            tables,
            viewsMap,
            "shiftsX", "shiftStates",
            "ridesX", "ridePersons",
            "rideAddresses", "rideNotes"
        )
    }

    override fun c(): RoomOpenDelegate = DatabaseOpenDelegate(this)

    override fun e(): Set<*> = mutableSetOf<Any>()

    /**
     * No DAO classes are registered, so the map is empty.
     */
    override fun f(): LinkedHashMap<KClass<*>, List<KClass<*>>> = linkedMapOf()
}

package eu.calvelio.taxi_tablet.room

import androidx.recyclerview.widget.p0_2
import app.database.DatabaseOpenDelegate
import app.utils.g_2
import kotlin.reflect.KClass

internal class PrevDatabase_Impl : PrevDatabase() {
    override fun a(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> = mutableListOf<Any>()

    override fun b(): g_2 {
        val tables = mutableMapOf<String, String>()
        val viewsMap = mutableMapOf<String, Set<String>>()

        // Only the table names are passed; no DAO is declared to reach these tables.
        return g_2(
            this,
            tables,
            viewsMap,
            "shiftsX", "shiftStates",
            "ridesX", "ridePersons",
            "rideAddresses", "rideNotes"
        )
    }

    override fun c(): p0_2 = DatabaseOpenDelegate(this)

    override fun e(): Set<*> = mutableSetOf<Any>()

    /**
     * No DAO classes are registered, so the map is empty.
     */
    override fun f(): LinkedHashMap<KClass<*>, List<KClass<*>>> = linkedMapOf()
}

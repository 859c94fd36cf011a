/*
 * Implements the zones database the same way as the main one. Four objects are built lazily by
 * ZonesDaoFactory, chosen by index, and cast in the matching getter. The invalidation tracker and
 * clearAllTables both name the same four tables: zones, currencies, owners and messages. Unlike
 * the main database, clearing passes false, so Room does not defer foreign key checks while
 * deleting. Opening goes through DatabaseOpenDelegate, as in the other two databases.
 */
package eu.calvelio.taxi_tablet.room

import androidx.room.RoomOpenDelegate
import app.connection.ConnectionHolder
import app.database.DatabaseOpenDelegate
import app.database.ZonesDaoFactory
import app.network2.ServiceHolder
import app.wrapper2.ResultHolder
import androidx.room.InvalidationTracker
import message.SessionHolder
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class ZonesDatabase_Impl : ZonesDatabase() {
    // Each DAO is built on first use by the factory for its index.
    private val _messageDao = lazy(ZonesDaoFactory(this, 0))
    // Each index must match the type its getter casts to.
    private val _zoneDao = lazy(ZonesDaoFactory(this, 1))
    private val _ownerDao = lazy(ZonesDaoFactory(this, 2))
    /**
     * Index 3 is read by currencyDao, which casts the result to SessionHolder.
     */
    private val _currencyDao = lazy(ZonesDaoFactory(this, 3))

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun createInvalidationTracker(): InvalidationTracker {
        val tables = mutableMapOf<String, String>()
        val viewsMap = mutableMapOf<String, Set<String>>()

        return InvalidationTracker(
            this,
            tables,
            viewsMap,
            "zones", "currencies",
            "owners", "messages"
        )
    }

    /**
     * The false flag means Room runs the deletes without first deferring foreign key checks.
     */
    override fun clearAllTables() = performClear(false, "zones", "currencies", "owners", "messages")

    override fun createOpenDelegate(): RoomOpenDelegate = DatabaseOpenDelegate(this)

    /**
     * Public wrapper so the protected tracker setup can be run on an opened connection.
     */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    // No DAO needs type converters.
    override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        return linkedMapOf<KClass<*>, List<KClass<*>>>(
            SessionHolder::class to emptyList(),
            ServiceHolder::class to emptyList(),
            ResultHolder::class to emptyList(),
            ConnectionHolder::class to emptyList()
        )
    }

    /**
     * The first call runs ZonesDaoFactory with index 0. Later calls return the same cached object,
     * cast again each time.
     */
    override fun messageDao(): ServiceHolder = _messageDao.value as ServiceHolder
    override fun zoneDao(): ConnectionHolder = _zoneDao.value as ConnectionHolder
    override fun ownerDao(): ResultHolder = _ownerDao.value as ResultHolder
    override fun currencyDao(): SessionHolder = _currencyDao.value as SessionHolder
}

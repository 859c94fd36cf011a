package eu.calvelio.taxi_tablet.room

import androidx.room.RoomOpenDelegate
import app.connection.ConnectionHolder
import app.database.DatabaseOpenDelegate
import app.database.ZonesDaoFactory
import app.network2.ServiceHolder
import app.wrapper2.ResultHolder
import androidx.room.InvalidationTracker
import message.MessageSessionHolder
import kotlin.reflect.KClass

internal class ZonesDatabase_Impl : ZonesDatabase() {
    // Each DAO is built on first use by the factory for its index.
    private val _messageDao = lazy(ZonesDaoFactory(this, 1))
    /**
     * Indices do not follow declaration order, and each must match the type its getter casts to.
     */
    private val _zoneDao = lazy(ZonesDaoFactory(this, 3))
    private val _ownerDao = lazy(ZonesDaoFactory(this, 2))
    private val _currencyDao = lazy(ZonesDaoFactory(this, 0))

    override fun a(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> = mutableListOf<Any>()

    override fun b(): InvalidationTracker {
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

    override fun c(): RoomOpenDelegate = DatabaseOpenDelegate(this)

    override fun e(): Set<*> = mutableSetOf<Any>()

    // No DAO needs type converters.
    override fun f(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        return linkedMapOf<KClass<*>, List<KClass<*>>>(
            MessageSessionHolder::class to emptyList(),
            ServiceHolder::class to emptyList(),
            ResultHolder::class to emptyList(),
            ConnectionHolder::class to emptyList()
        )
    }

    /**
     * The cast throws ClassCastException if the factory at that index builds some other type.
     */
    override fun messageDao(): ServiceHolder = _messageDao.value as ServiceHolder
    override fun zoneDao(): ConnectionHolder = _zoneDao.value as ConnectionHolder
    override fun ownerDao(): ResultHolder = _ownerDao.value as ResultHolder
    override fun currencyDao(): MessageSessionHolder = _currencyDao.value as MessageSessionHolder
}

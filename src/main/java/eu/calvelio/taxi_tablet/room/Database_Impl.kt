/*
 * Implements the main database. Each accessor reads a lazily built object from DatabaseDaoFactory,
 * chosen by an index, and casts it to the accessor's return type. The invalidation tracker and
 * clearAllTables both name the same fourteen tables, from serial_number through ride_payments.
 * Opening and schema handling go through DatabaseOpenDelegate, which receives this instance. No
 * automatic migrations, migration specs or type converters are declared.
 */
package eu.calvelio.taxi_tablet.room

import androidx.room.RoomOpenDelegate
import app.database.DatabaseDaoFactory
import app.database.DatabaseOpenDelegate
import app.ride.RideRepository
import app.shift.TripManager
import app.tour2.TourRepository
import androidx.room.InvalidationTracker
import model.CourseDao
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class Database_Impl : Database() {
    // Each DAO is built on first use by the factory for its index.
    private val _shiftDao = lazy(DatabaseDaoFactory(this, 0))
    /**
     * Kotlin's lazy defaults to synchronized mode, so concurrent first calls to a getter still run
     * the factory only once per index.
     */
    private val _rideDao = lazy(DatabaseDaoFactory(this, 1))
    private val _tourDao = lazy(DatabaseDaoFactory(this, 2))
    private val _serialNumberDao = lazy(DatabaseDaoFactory(this, 3))

    /**
     * An empty list means Room has no automatic migrations to apply when the schema version
     * changes.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

    override fun createInvalidationTracker(): InvalidationTracker {
        val tables = mutableMapOf<String, String>()
        val viewsMap = mutableMapOf<String, Set<String>>()

        // Both maps stay empty, so no shadow tables or views are tracked and observers are
        // notified only for the fourteen names listed.
        return InvalidationTracker(
            this,
            tables,
            viewsMap,
            "serial_number", "shifts",
            "shift_events", "shift_data",
            "shift_expenses", "shift_withdraws",
            "tours", "tourPersons",
            "tourAddresses", "tourNotes",
            "rides", "ride_events",
            "ride_addresses", "ride_payments",
        )
    }

    /**
     * The true flag tells Room the schema has foreign keys, so it defers foreign key checks while
     * it deletes from every listed table.
     */
    override fun clearAllTables() = performClear(true, "serial_number", "shifts", "shift_events", "shift_data", "shift_expenses", "shift_withdraws", "tours", "tourPersons", "tourAddresses", "tourNotes", "rides", "ride_events", "ride_addresses", "ride_payments")

    override fun createOpenDelegate(): RoomOpenDelegate = DatabaseOpenDelegate(this)

    /**
     * Public wrapper around the protected internalInitInvalidationTracker, so code outside the
     * class can start tracking on an opened connection.
     */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    // No DAO needs type converters.
    override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        return linkedMapOf<KClass<*>, List<KClass<*>>>(
            TripManager::class to emptyList(),
            TourRepository::class to emptyList(),
            RideRepository::class to emptyList(),
            CourseDao::class to emptyList()
        )
    }

    /**
     * Each cast relies on the factory returning the matching type for its index. For example,
     * index 0 must yield a CourseDao, or the first call fails with ClassCastException.
     */
    override fun shiftDao(): CourseDao = _shiftDao.value as CourseDao
    override fun rideDao(): TripManager = _rideDao.value as TripManager
    override fun tourDao(): TourRepository = _tourDao.value as TourRepository
    override fun serialNumberDao(): RideRepository = _serialNumberDao.value as RideRepository
}

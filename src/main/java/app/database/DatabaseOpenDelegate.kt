package app.database

import androidx.room.RoomOpenDelegate
import eu.calvelio.taxi_tablet.room.Database_Impl
import eu.calvelio.taxi_tablet.room.PrevDatabase_Impl
import eu.calvelio.taxi_tablet.room.ZonesDatabase_Impl
import app.utils.b0_2
import androidx.room.RoomDatabase
import app.auth2.h_2
import app.auth2.i
import app.auth2.j_2
import app.auth2.k_2

/**
 * One delegate serves three separate schemas. The constructor fixes `version`, and every override
 * branches on it. The DDL in a(), the drops in c() and the expected descriptions in v() must all
 * agree for the same branch number, so editing one means editing the other two.
 */
class DatabaseOpenDelegate : RoomOpenDelegate {
    // Selects the schema handled by this delegate: 0 = Database, 1 = PrevDatabase, else ZonesDatabase
    val version: Int
    /**
     * Holds the instance handed to whichever constructor ran. s() casts it back to a concrete type
     * chosen by `version`. That cast cannot fail, because each constructor sets the instance and
     * the matching version together.
     */
    val database: RoomDatabase

    /**
     * The second string passed to super must equal the identity_hash inserted at the end of branch
     * 0 of a(). Changing one without the other leaves the stored value and this argument out of
     * step. The three super arguments and `version = 0` belong together.
     */
    constructor(database: Database_Impl) : super(1, "1bf98670c83a96d4ac0f734a3eb124c5", "da74a03893600790a67b5b7427c385fd") {
        this.version = 0
        this.database = database
    }

    /**
     * Same pairing for branch 1: the second string must match the identity_hash written by branch
     * 1 of a().
     */
    constructor(database: PrevDatabase_Impl) : super(4, "d81f8c91f85673deca94e1541375adae", "b4d1a6a13312fb70c56263b118b24ebd") {
        this.version = 1
        this.database = database
    }

    /**
     * Same pairing for the else branch: the second string must match the identity_hash written
     * there. Only this constructor sets a version other than 0 or 1.
     */
    constructor(database: ZonesDatabase_Impl) : super(5, "2afc7838dbe02a5a5eabe2036c4e7051", "6c7740ea2c01a0f7d8b26f4ac3fd173b") {
        this.version = 2
        this.database = database
    }

    /**
     * Creates the schema for the selected database. Every statement is IF NOT EXISTS, so a table
     * that already exists is left as it is, with its old columns, and only missing tables and
     * indices are added. Any difference in an existing table is left for v() to report.
     */
    override fun a(connection: s2.a_2) {
        when (version) {
            0 -> {
                // The primary key here has no AUTOINCREMENT, so SQLite may hand out the id of a
                // deleted largest row again. The AUTOINCREMENT tables below never reuse an id.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `serial_number` (`id` INTEGER NOT NULL, `serial_number` TEXT NOT NULL, PRIMARY KEY(`id`))")
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `shifts` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_number` TEXT NOT NULL, `driver` INTEGER NOT NULL, `status` TEXT NOT NULL, `start` INTEGER NOT NULL, `startUnits` INTEGER NOT NULL, `startRides` INTEGER NOT NULL, `startTotal` INTEGER NOT NULL, `startOccupied` INTEGER NOT NULL, `startControl` INTEGER NOT NULL, `startPosition` TEXT NOT NULL, `end` INTEGER, `endUnits` INTEGER, `endRides` INTEGER, `endTotal` INTEGER, `endOccupied` INTEGER, `endControl` INTEGER, `endPosition` TEXT)")
                // This unique index is what makes shift_events' foreign key on (number,
                // serial_number) legal. SQLite requires the parent columns of a foreign key to be
                // the primary key or to carry a unique index. Without it, writes to shift_events
                // fail with a foreign key mismatch error while enforcement is on.
                a.a_2.u(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `shifts_index_number_serial_number` ON `shifts` (`number`, `serial_number`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_shifts_serial_number` ON `shifts` (`serial_number`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_shifts_driver` ON `shifts` (`driver`)")
                // The columns pair by position: shift goes with number and serial_number goes with
                // serial_number. Deleting a shift deletes its events, and those deletions cascade
                // again into shift_data, shift_expenses and shift_withdraws. None of this happens
                // unless foreign_keys is on for the connection, which s() sets.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `shift_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shift` INTEGER NOT NULL, `serial_number` TEXT NOT NULL, `type` TEXT NOT NULL, `time` INTEGER NOT NULL, `position` TEXT NOT NULL, `accuracy` REAL NOT NULL, `speed` INTEGER NOT NULL, `bearing` INTEGER NOT NULL, FOREIGN KEY(`shift`, `serial_number`) REFERENCES `shifts`(`number`, `serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `shifts_events_index_shift_serial_number` ON `shift_events` (`shift`, `serial_number`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_shift_events_shift` ON `shift_events` (`shift`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_shift_events_serial_number` ON `shift_events` (`serial_number`)")
                // shift_data, shift_expenses and shift_withdraws reference shift_events.id, the
                // primary key, so the parent side needs no extra unique index.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `shift_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` INTEGER NOT NULL, `value` INTEGER NOT NULL, FOREIGN KEY(`event`) REFERENCES `shift_events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_shift_data_event` ON `shift_data` (`event`)")
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `shift_expenses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `description` TEXT NOT NULL, FOREIGN KEY(`event`) REFERENCES `shift_events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_shift_expenses_event` ON `shift_expenses` (`event`)")
                // `transaction` is an SQL keyword, so the backticks around it are required. Here
                // it is NOT NULL, while the column of the same name in ride_payments allows null.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `shift_withdraws` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `paymentTypes` TEXT NOT NULL, `transaction` TEXT NOT NULL, `details` TEXT NOT NULL, FOREIGN KEY(`event`) REFERENCES `shift_events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_shift_withdraws_event` ON `shift_withdraws` (`event`)")
                // Child tables reference tours.number, not the id primary key. They depend on the
                // unique index created next.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `tours` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `type` INTEGER NOT NULL, `currentAddressIndex` INTEGER NOT NULL, `orderTime` INTEGER NOT NULL, `attributes` TEXT NOT NULL, `account` INTEGER, `fixedPrice` INTEGER, `tariff` INTEGER, `fixedTariff` INTEGER)")
                // This index is required by the foreign keys from tourPersons, tourAddresses and
                // tourNotes, which all point at tours.number. It also rejects a second tour with
                // the same number.
                a.a_2.u(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_tours_number` ON `tours` (`number`)")
                // The tour column references tours.number, so deleting a tour removes its persons
                // when foreign keys are enforced.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `tourPersons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `tour` INTEGER NOT NULL, `pickupTime` INTEGER, `dropoffTime` INTEGER, `name` TEXT NOT NULL, `instruction` TEXT, `room` TEXT, `persons` INTEGER, `phone` INTEGER NOT NULL, `email` INTEGER NOT NULL, `addressList` TEXT NOT NULL, `position` TEXT, `reference` TEXT NOT NULL, `sequence` INTEGER NOT NULL, FOREIGN KEY(`tour`) REFERENCES `tours`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The unique index on number alone already rejects a repeated person number across
                // all tours, so every (number, tour) pair is unique as well. Index names share one
                // namespace with tables and other indices in the schema, so nothing else may be
                // called `number`.
                a.a_2.u(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `number` ON `tourPersons` (`number`)")
                a.a_2.u(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `number_tour` ON `tourPersons` (`number`, `tour`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_tourPersons_number` ON `tourPersons` (`number`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_tourPersons_tour` ON `tourPersons` (`tour`)")
                // `index` is an SQL keyword and needs its backticks. Because (tour, index) is
                // unique, one tour can hold index 0 and index 1, but not two rows with index 1.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `tourAddresses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tour` INTEGER NOT NULL, `index` INTEGER NOT NULL, `zone` INTEGER NOT NULL, `alias` TEXT, `street` TEXT, `house` TEXT, `postal` TEXT, `city` TEXT, `position` TEXT, FOREIGN KEY(`tour`) REFERENCES `tours`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                a.a_2.u(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_tourAddresses_tour_index` ON `tourAddresses` (`tour`, `index`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_tourAddresses_tour` ON `tourAddresses` (`tour`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_tourAddresses_index` ON `tourAddresses` (`index`)")
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `tourNotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tour` INTEGER NOT NULL, `type` TEXT NOT NULL, `author` TEXT NOT NULL, `text` TEXT NOT NULL, `sensitive` INTEGER NOT NULL, FOREIGN KEY(`tour`) REFERENCES `tours`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_tourNotes_tour` ON `tourNotes` (`tour`)")
                // rides has shift and tour columns but declares no foreign key on them. Deleting a
                // shift or a tour therefore leaves rides rows in place; only tables with a
                // declared foreign key cascade.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `rides` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `serial_number` TEXT NOT NULL, `shift` INTEGER NOT NULL, `driver` INTEGER NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `tour` INTEGER NOT NULL, `price` INTEGER, `start` INTEGER, `startTotal` INTEGER, `startOccupied` INTEGER, `startControl` INTEGER, `startPosition` TEXT, `end` INTEGER, `endTotal` INTEGER, `endOccupied` INTEGER, `endControl` INTEGER, `endPosition` TEXT)")
                // This is the parent key for the (ride, serial_number) foreign keys of ride_events
                // and ride_addresses. Dropping it breaks those references the same way as for
                // shifts.
                a.a_2.u(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `rides_index_number_serial_number` ON `rides` (`number`, `serial_number`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_rides_number` ON `rides` (`number`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_rides_serial_number` ON `rides` (`serial_number`)")
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `ride_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ride` INTEGER NOT NULL, `serial_number` TEXT NOT NULL, `type` TEXT NOT NULL, `tariff` INTEGER, `time` INTEGER NOT NULL, `position` TEXT NOT NULL, `accuracy` REAL NOT NULL, `speed` INTEGER NOT NULL, `bearing` INTEGER NOT NULL, FOREIGN KEY(`ride`, `serial_number`) REFERENCES `rides`(`number`, `serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `rides_events_index_ride_serial_number` ON `ride_events` (`ride`, `serial_number`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_ride_events_ride` ON `ride_events` (`ride`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_ride_events_serial_number` ON `ride_events` (`serial_number`)")
                // The unique (sequence, ride, serial_number) index allows one address per sequence
                // position per ride. For example, a ride can hold sequence 0 and sequence 1, but
                // not two rows with sequence 1.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `ride_addresses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sequence` INTEGER NOT NULL, `ride` INTEGER NOT NULL, `serial_number` TEXT NOT NULL, `alias` TEXT, `street` TEXT NOT NULL, `house` TEXT, `postal` TEXT, `city` TEXT, `position` TEXT NOT NULL, FOREIGN KEY(`ride`, `serial_number`) REFERENCES `rides`(`number`, `serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                a.a_2.u(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ride_addresses_sequence_ride_serial_number` ON `ride_addresses` (`sequence`, `ride`, `serial_number`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `ride_addresses_index_ride_serial_number` ON `ride_addresses` (`ride`, `serial_number`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_ride_addresses_sequence` ON `ride_addresses` (`sequence`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_ride_addresses_ride` ON `ride_addresses` (`ride`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_ride_addresses_serial_number` ON `ride_addresses` (`serial_number`)")
                // ride_payments hang off ride_events. Deleting a ride cascades two levels: first
                // to its events, then to their payments.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `ride_payments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` INTEGER NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `amount` INTEGER NOT NULL, `transaction` TEXT, `details` TEXT NOT NULL, FOREIGN KEY(`event`) REFERENCES `ride_events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_ride_payments_event` ON `ride_payments` (`event`)")
                // The row always uses id 42, and INSERT OR REPLACE overwrites it. A repeated run
                // of a() therefore keeps a single row instead of failing or adding a second one.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                a.a_2.u(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1bf98670c83a96d4ac0f734a3eb124c5')")
                return
            }
            1 -> {
                // This schema uses camelCase `serialNumber`, and the column is in no key. Children
                // reference number, the primary key, so no extra unique index is needed.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `shiftsX` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serialNumber` TEXT NOT NULL, `open` INTEGER NOT NULL, `driver` INTEGER NOT NULL, `start` INTEGER NOT NULL, `startUnits` INTEGER NOT NULL, `startRides` INTEGER NOT NULL, `startMeter` INTEGER NOT NULL, `startControl` INTEGER NOT NULL, `startOccupied` INTEGER NOT NULL, `startPosition` TEXT NOT NULL, `end` INTEGER, `endUnits` INTEGER, `endRides` INTEGER, `endMeter` INTEGER, `endControl` INTEGER, `endOccupied` INTEGER, `endPosition` TEXT)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_shiftsX_open` ON `shiftsX` (`open`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_shiftsX_start` ON `shiftsX` (`start`)")
                // Deleting a row from shiftsX removes its states, provided foreign keys are
                // enforced; s() turns enforcement on for this branch too.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `shiftStates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shift` INTEGER NOT NULL, `state` TEXT NOT NULL, `time` INTEGER NOT NULL, FOREIGN KEY(`shift`) REFERENCES `shiftsX`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_shiftStates_shift` ON `shiftStates` (`shift`)")
                // Every column except `end` is NOT NULL, and the table has no index. ridePersons,
                // rideAddresses and rideNotes all reference its number primary key.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `ridesX` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` TEXT NOT NULL, `orderTime` INTEGER NOT NULL, `pickupTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER, `ref` INTEGER NOT NULL, `tourType` TEXT NOT NULL, `startZone` INTEGER NOT NULL, `endZone` INTEGER NOT NULL, `endZone2` INTEGER NOT NULL, `account` INTEGER NOT NULL, `fixedPrice` INTEGER NOT NULL)")
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `ridePersons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ride` INTEGER NOT NULL, `ref` INTEGER NOT NULL, `customer` TEXT NOT NULL, `phone` INTEGER NOT NULL, `email` INTEGER NOT NULL, `position` TEXT NOT NULL, FOREIGN KEY(`ride`) REFERENCES `ridesX`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_ridePersons_ride` ON `ridePersons` (`ride`)")
                // Unlike ride_addresses in branch 0, this table carries a zone, has no serial
                // column, and places no uniqueness on sequence.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `rideAddresses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sequence` INTEGER NOT NULL, `ride` INTEGER NOT NULL, `zone` INTEGER NOT NULL, `alias` TEXT, `street` TEXT NOT NULL, `house` TEXT, `postal` TEXT, `city` TEXT, `position` TEXT NOT NULL, FOREIGN KEY(`ride`) REFERENCES `ridesX`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_rideAddresses_sequence` ON `rideAddresses` (`sequence`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_rideAddresses_ride` ON `rideAddresses` (`ride`)")
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `rideNotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ride` INTEGER NOT NULL, `type` TEXT NOT NULL, `author` TEXT NOT NULL, `text` TEXT NOT NULL, `sensitive` INTEGER NOT NULL, FOREIGN KEY(`ride`) REFERENCES `ridesX`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_rideNotes_ride` ON `rideNotes` (`ride`)")
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Must equal the second super argument of the PrevDatabase_Impl constructor.
                a.a_2.u(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd81f8c91f85673deca94e1541375adae')")
                return
            }
            else -> {
                // number is the primary key without AUTOINCREMENT, so callers must supply it.
                // Inserting an existing number fails unless the insert names a conflict
                // resolution.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `zones` (`number` INTEGER NOT NULL, `name` TEXT NOT NULL, `short` TEXT, `soon` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`number`))")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_zones_name` ON `zones` (`name`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_zones_short` ON `zones` (`short`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_zones_soon` ON `zones` (`soon`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_zones_latitude` ON `zones` (`latitude`)")
                a.a_2.u(connection, "CREATE INDEX IF NOT EXISTS `index_zones_longitude` ON `zones` (`longitude`)")
                // `order` and `primary` are SQL keywords and need their backticks. code is kept
                // unique by the index that follows.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `currencies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `rate` REAL NOT NULL, `rounding` REAL NOT NULL, `primary` INTEGER NOT NULL)")
                a.a_2.u(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_currencies_code` ON `currencies` (`code`)")
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `owners` (`number` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`number`))")
                // `from` is an SQL keyword and needs its backticks. None of the tables in this
                // branch declares a foreign key.
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `from` TEXT NOT NULL, `text` TEXT NOT NULL, `sensitive` INTEGER NOT NULL)")
                a.a_2.u(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Must equal the second super argument of the ZonesDatabase_Impl constructor.
                a.a_2.u(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2afc7838dbe02a5a5eabe2036c4e7051')")
                return
            }
        }
    }

    /**
     * Drops every entity table of the selected schema. SQLite drops a table's indices along with
     * it, so none are listed. room_master_table is not dropped; the INSERT OR REPLACE in a() later
     * overwrites its row. IF EXISTS keeps a missing table from raising an error. If foreign_keys
     * is on, SQLite runs an implicit DELETE before dropping a parent table, and that DELETE
     * cascades into child tables that still exist.
     */
    override fun c(connection: s2.a_2) {
        when (version) {
            0 -> {
                a.a_2.u(connection, "DROP TABLE IF EXISTS `serial_number`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `shifts`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `shift_events`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `shift_data`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `shift_expenses`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `shift_withdraws`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `tours`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `tourPersons`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `tourAddresses`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `tourNotes`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `rides`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `ride_events`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `ride_addresses`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `ride_payments`")
                return
            }
            1 -> {
                a.a_2.u(connection, "DROP TABLE IF EXISTS `shiftsX`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `shiftStates`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `ridesX`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `ridePersons`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `rideAddresses`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `rideNotes`")
                return
            }
            else -> {
                a.a_2.u(connection, "DROP TABLE IF EXISTS `zones`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `currencies`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `owners`")
                a.a_2.u(connection, "DROP TABLE IF EXISTS `messages`")
                return
            }
        }
    }

    override fun r(connection: s2.a_2) {
    }

    override fun t(connection: s2.a_2) {
    }

    /**
     * All three branches make the same call, so the behaviour here does not depend on `version`.
     */
    override fun u(connection: s2.a_2) {
        when (version) {
            0 -> md.l_2.n(connection)
            1 -> md.l_2.n(connection)
            else -> md.l_2.n(connection)
        }
    }

    override fun s(connection: s2.a_2) {
        when (version) {
            0 -> {
                a.a_2.u(connection, "PRAGMA foreign_keys = ON")
                (database as Database_Impl).i(connection)
                return
            }
            1 -> {
                a.a_2.u(connection, "PRAGMA foreign_keys = ON")
                (database as PrevDatabase_Impl).i(connection)
                return
            }
            else -> {
                (database as ZonesDatabase_Impl).i(connection)
                return
            }
        }
    }

    /**
     * Builds the expected description of each table and compares it with what is read back from
     * the connection. At the first mismatch it returns false with both texts, and the remaining
     * tables are not checked. It returns (true, null) only if every table matches.
     * room_master_table is not part of the check. Each description must track the DDL in a() for
     * the same branch, column by column.
     */
    override fun v(connection: s2.a_2): b0_2 {
        when (version) {
            0 -> {
                val _columnsSerialNumber: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                // In these entries the third argument is true exactly where the DDL says NOT NULL,
                // and the fourth is 1 only on the primary key column. For example, `id` INTEGER
                // NOT NULL PRIMARY KEY gives (true, 1) and `serial_number` TEXT NOT NULL gives
                // (true, 0).
                _columnsSerialNumber.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsSerialNumber.put("serial_number", h_2("serial_number", "TEXT", true, 0, null, 1))
                val _foreignKeysSerialNumber: MutableSet<i> = mutableSetOf<i>()
                val _indicesSerialNumber: MutableSet<j_2> = mutableSetOf<j_2>()
                val _infoSerialNumber: k_2 = k_2("serial_number", _columnsSerialNumber, _foreignKeysSerialNumber, _indicesSerialNumber)
                val _existingSerialNumber: k_2 = a.b_2.j0(connection, "serial_number")
                if (!_infoSerialNumber.equals(_existingSerialNumber)) {
                    return b0_2(false, "serial_number(eu.calvelio.taxi_tablet.room.serial.SerialNumber).\n Expected:\n" + _infoSerialNumber + "\n" + " Found:\n" + _existingSerialNumber)
                }
                val _columnsShifts: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsShifts.put("number", h_2("number", "INTEGER", true, 1, null, 1))
                _columnsShifts.put("serial_number", h_2("serial_number", "TEXT", true, 0, null, 1))
                _columnsShifts.put("driver", h_2("driver", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("status", h_2("status", "TEXT", true, 0, null, 1))
                _columnsShifts.put("start", h_2("start", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("startUnits", h_2("startUnits", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("startRides", h_2("startRides", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("startTotal", h_2("startTotal", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("startOccupied", h_2("startOccupied", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("startControl", h_2("startControl", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("startPosition", h_2("startPosition", "TEXT", true, 0, null, 1))
                // `end` and the other end columns have no NOT NULL in the DDL, so they are listed
                // with false. The table can hold a row whose start values are set while these are
                // still null.
                _columnsShifts.put("end", h_2("end", "INTEGER", false, 0, null, 1))
                _columnsShifts.put("endUnits", h_2("endUnits", "INTEGER", false, 0, null, 1))
                _columnsShifts.put("endRides", h_2("endRides", "INTEGER", false, 0, null, 1))
                _columnsShifts.put("endTotal", h_2("endTotal", "INTEGER", false, 0, null, 1))
                _columnsShifts.put("endOccupied", h_2("endOccupied", "INTEGER", false, 0, null, 1))
                _columnsShifts.put("endControl", h_2("endControl", "INTEGER", false, 0, null, 1))
                _columnsShifts.put("endPosition", h_2("endPosition", "TEXT", false, 0, null, 1))
                val _foreignKeysShifts: MutableSet<i> = mutableSetOf<i>()
                val _indicesShifts: MutableSet<j_2> = mutableSetOf<j_2>()
                // The boolean is true only for indices made with CREATE UNIQUE INDEX. Names must
                // match the DDL exactly, including ones that break the usual pattern, such as
                // shifts_index_number_serial_number.
                _indicesShifts.add(j_2("shifts_index_number_serial_number", true, listOf("number", "serial_number"), listOf("ASC", "ASC")))
                _indicesShifts.add(j_2("index_shifts_serial_number", false, listOf("serial_number"), listOf("ASC")))
                _indicesShifts.add(j_2("index_shifts_driver", false, listOf("driver"), listOf("ASC")))
                val _infoShifts: k_2 = k_2("shifts", _columnsShifts, _foreignKeysShifts, _indicesShifts)
                val _existingShifts: k_2 = a.b_2.j0(connection, "shifts")
                if (!_infoShifts.equals(_existingShifts)) {
                    return b0_2(false, "shifts(eu.calvelio.taxi_tablet.room.shifts.Shifts).\n Expected:\n" + _infoShifts + "\n" + " Found:\n" + _existingShifts)
                }
                val _columnsShiftEvents: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsShiftEvents.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsShiftEvents.put("shift", h_2("shift", "INTEGER", true, 0, null, 1))
                _columnsShiftEvents.put("serial_number", h_2("serial_number", "TEXT", true, 0, null, 1))
                _columnsShiftEvents.put("type", h_2("type", "TEXT", true, 0, null, 1))
                _columnsShiftEvents.put("time", h_2("time", "INTEGER", true, 0, null, 1))
                _columnsShiftEvents.put("position", h_2("position", "TEXT", true, 0, null, 1))
                _columnsShiftEvents.put("accuracy", h_2("accuracy", "REAL", true, 0, null, 1))
                _columnsShiftEvents.put("speed", h_2("speed", "INTEGER", true, 0, null, 1))
                _columnsShiftEvents.put("bearing", h_2("bearing", "INTEGER", true, 0, null, 1))
                val _foreignKeysShiftEvents: MutableSet<i> = mutableSetOf<i>()
                // The two action strings mirror the DDL's ON DELETE CASCADE and ON UPDATE NO
                // ACTION. The child and parent column lists pair by position, shift→number and
                // serial_number→serial_number, in the same order as the DDL.
                _foreignKeysShiftEvents.add(i("shifts", "CASCADE", "NO ACTION", listOf("shift", "serial_number"), listOf("number", "serial_number")))
                val _indicesShiftEvents: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesShiftEvents.add(j_2("shifts_events_index_shift_serial_number", false, listOf("shift", "serial_number"), listOf("ASC", "ASC")))
                _indicesShiftEvents.add(j_2("index_shift_events_shift", false, listOf("shift"), listOf("ASC")))
                _indicesShiftEvents.add(j_2("index_shift_events_serial_number", false, listOf("serial_number"), listOf("ASC")))
                val _infoShiftEvents: k_2 = k_2("shift_events", _columnsShiftEvents, _foreignKeysShiftEvents, _indicesShiftEvents)
                val _existingShiftEvents: k_2 = a.b_2.j0(connection, "shift_events")
                if (!_infoShiftEvents.equals(_existingShiftEvents)) {
                    return b0_2(false, "shift_events(eu.calvelio.taxi_tablet.room.shifts.ShiftEvents).\n Expected:\n" + _infoShiftEvents + "\n" + " Found:\n" + _existingShiftEvents)
                }
                val _columnsShiftData: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsShiftData.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsShiftData.put("event", h_2("event", "INTEGER", true, 0, null, 1))
                _columnsShiftData.put("value", h_2("value", "INTEGER", true, 0, null, 1))
                val _foreignKeysShiftData: MutableSet<i> = mutableSetOf<i>()
                _foreignKeysShiftData.add(i("shift_events", "CASCADE", "NO ACTION", listOf("event"), listOf("id")))
                val _indicesShiftData: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesShiftData.add(j_2("index_shift_data_event", false, listOf("event"), listOf("ASC")))
                val _infoShiftData: k_2 = k_2("shift_data", _columnsShiftData, _foreignKeysShiftData, _indicesShiftData)
                val _existingShiftData: k_2 = a.b_2.j0(connection, "shift_data")
                if (!_infoShiftData.equals(_existingShiftData)) {
                    return b0_2(false, "shift_data(eu.calvelio.taxi_tablet.room.shifts.ShiftData).\n Expected:\n" + _infoShiftData + "\n" + " Found:\n" + _existingShiftData)
                }
                val _columnsShiftExpenses: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsShiftExpenses.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsShiftExpenses.put("event", h_2("event", "INTEGER", true, 0, null, 1))
                _columnsShiftExpenses.put("amount", h_2("amount", "INTEGER", true, 0, null, 1))
                _columnsShiftExpenses.put("description", h_2("description", "TEXT", true, 0, null, 1))
                val _foreignKeysShiftExpenses: MutableSet<i> = mutableSetOf<i>()
                _foreignKeysShiftExpenses.add(i("shift_events", "CASCADE", "NO ACTION", listOf("event"), listOf("id")))
                val _indicesShiftExpenses: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesShiftExpenses.add(j_2("index_shift_expenses_event", false, listOf("event"), listOf("ASC")))
                val _infoShiftExpenses: k_2 = k_2("shift_expenses", _columnsShiftExpenses, _foreignKeysShiftExpenses, _indicesShiftExpenses)
                val _existingShiftExpenses: k_2 = a.b_2.j0(connection, "shift_expenses")
                if (!_infoShiftExpenses.equals(_existingShiftExpenses)) {
                    return b0_2(false, "shift_expenses(eu.calvelio.taxi_tablet.room.shifts.ShiftExpenses).\n Expected:\n" + _infoShiftExpenses + "\n" + " Found:\n" + _existingShiftExpenses)
                }
                val _columnsShiftWithdraws: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsShiftWithdraws.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsShiftWithdraws.put("event", h_2("event", "INTEGER", true, 0, null, 1))
                _columnsShiftWithdraws.put("amount", h_2("amount", "INTEGER", true, 0, null, 1))
                _columnsShiftWithdraws.put("paymentTypes", h_2("paymentTypes", "TEXT", true, 0, null, 1))
                _columnsShiftWithdraws.put("transaction", h_2("transaction", "TEXT", true, 0, null, 1))
                _columnsShiftWithdraws.put("details", h_2("details", "TEXT", true, 0, null, 1))
                val _foreignKeysShiftWithdraws: MutableSet<i> = mutableSetOf<i>()
                _foreignKeysShiftWithdraws.add(i("shift_events", "CASCADE", "NO ACTION", listOf("event"), listOf("id")))
                val _indicesShiftWithdraws: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesShiftWithdraws.add(j_2("index_shift_withdraws_event", false, listOf("event"), listOf("ASC")))
                val _infoShiftWithdraws: k_2 = k_2("shift_withdraws", _columnsShiftWithdraws, _foreignKeysShiftWithdraws, _indicesShiftWithdraws)
                val _existingShiftWithdraws: k_2 = a.b_2.j0(connection, "shift_withdraws")
                if (!_infoShiftWithdraws.equals(_existingShiftWithdraws)) {
                    return b0_2(false, "shift_withdraws(eu.calvelio.taxi_tablet.room.shifts.ShiftWithdraws).\n Expected:\n" + _infoShiftWithdraws + "\n" + " Found:\n" + _existingShiftWithdraws)
                }
                val _columnsTours: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsTours.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsTours.put("number", h_2("number", "INTEGER", true, 0, null, 1))
                _columnsTours.put("type", h_2("type", "INTEGER", true, 0, null, 1))
                _columnsTours.put("currentAddressIndex", h_2("currentAddressIndex", "INTEGER", true, 0, null, 1))
                _columnsTours.put("orderTime", h_2("orderTime", "INTEGER", true, 0, null, 1))
                _columnsTours.put("attributes", h_2("attributes", "TEXT", true, 0, null, 1))
                _columnsTours.put("account", h_2("account", "INTEGER", false, 0, null, 1))
                _columnsTours.put("fixedPrice", h_2("fixedPrice", "INTEGER", false, 0, null, 1))
                _columnsTours.put("tariff", h_2("tariff", "INTEGER", false, 0, null, 1))
                _columnsTours.put("fixedTariff", h_2("fixedTariff", "INTEGER", false, 0, null, 1))
                val _foreignKeysTours: MutableSet<i> = mutableSetOf<i>()
                val _indicesTours: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesTours.add(j_2("index_tours_number", true, listOf("number"), listOf("ASC")))
                val _infoTours: k_2 = k_2("tours", _columnsTours, _foreignKeysTours, _indicesTours)
                val _existingTours: k_2 = a.b_2.j0(connection, "tours")
                if (!_infoTours.equals(_existingTours)) {
                    return b0_2(false, "tours(eu.calvelio.taxi_tablet.room.tours.Tours).\n Expected:\n" + _infoTours + "\n" + " Found:\n" + _existingTours)
                }
                val _columnsTourPersons: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsTourPersons.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsTourPersons.put("number", h_2("number", "INTEGER", true, 0, null, 1))
                _columnsTourPersons.put("tour", h_2("tour", "INTEGER", true, 0, null, 1))
                _columnsTourPersons.put("pickupTime", h_2("pickupTime", "INTEGER", false, 0, null, 1))
                _columnsTourPersons.put("dropoffTime", h_2("dropoffTime", "INTEGER", false, 0, null, 1))
                _columnsTourPersons.put("name", h_2("name", "TEXT", true, 0, null, 1))
                _columnsTourPersons.put("instruction", h_2("instruction", "TEXT", false, 0, null, 1))
                _columnsTourPersons.put("room", h_2("room", "TEXT", false, 0, null, 1))
                _columnsTourPersons.put("persons", h_2("persons", "INTEGER", false, 0, null, 1))
                _columnsTourPersons.put("phone", h_2("phone", "INTEGER", true, 0, null, 1))
                _columnsTourPersons.put("email", h_2("email", "INTEGER", true, 0, null, 1))
                _columnsTourPersons.put("addressList", h_2("addressList", "TEXT", true, 0, null, 1))
                _columnsTourPersons.put("position", h_2("position", "TEXT", false, 0, null, 1))
                _columnsTourPersons.put("reference", h_2("reference", "TEXT", true, 0, null, 1))
                _columnsTourPersons.put("sequence", h_2("sequence", "INTEGER", true, 0, null, 1))
                val _foreignKeysTourPersons: MutableSet<i> = mutableSetOf<i>()
                _foreignKeysTourPersons.add(i("tours", "CASCADE", "NO ACTION", listOf("tour"), listOf("number")))
                val _indicesTourPersons: MutableSet<j_2> = mutableSetOf<j_2>()
                // The DDL creates three indices over number: `number` (unique), number_tour
                // (unique) and index_tourPersons_number. All three must be listed here.
                _indicesTourPersons.add(j_2("number", true, listOf("number"), listOf("ASC")))
                _indicesTourPersons.add(j_2("number_tour", true, listOf("number", "tour"), listOf("ASC", "ASC")))
                _indicesTourPersons.add(j_2("index_tourPersons_number", false, listOf("number"), listOf("ASC")))
                _indicesTourPersons.add(j_2("index_tourPersons_tour", false, listOf("tour"), listOf("ASC")))
                val _infoTourPersons: k_2 = k_2("tourPersons", _columnsTourPersons, _foreignKeysTourPersons, _indicesTourPersons)
                val _existingTourPersons: k_2 = a.b_2.j0(connection, "tourPersons")
                if (!_infoTourPersons.equals(_existingTourPersons)) {
                    return b0_2(false, "tourPersons(eu.calvelio.taxi_tablet.room.tours.TourPersons).\n Expected:\n" + _infoTourPersons + "\n" + " Found:\n" + _existingTourPersons)
                }
                val _columnsTourAddresses: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsTourAddresses.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsTourAddresses.put("tour", h_2("tour", "INTEGER", true, 0, null, 1))
                _columnsTourAddresses.put("index", h_2("index", "INTEGER", true, 0, null, 1))
                _columnsTourAddresses.put("zone", h_2("zone", "INTEGER", true, 0, null, 1))
                _columnsTourAddresses.put("alias", h_2("alias", "TEXT", false, 0, null, 1))
                // street allows null here, but in ride_addresses it is NOT NULL (see the entry for
                // that table). Each description follows its own table's DDL.
                _columnsTourAddresses.put("street", h_2("street", "TEXT", false, 0, null, 1))
                _columnsTourAddresses.put("house", h_2("house", "TEXT", false, 0, null, 1))
                _columnsTourAddresses.put("postal", h_2("postal", "TEXT", false, 0, null, 1))
                _columnsTourAddresses.put("city", h_2("city", "TEXT", false, 0, null, 1))
                _columnsTourAddresses.put("position", h_2("position", "TEXT", false, 0, null, 1))
                val _foreignKeysTourAddresses: MutableSet<i> = mutableSetOf<i>()
                _foreignKeysTourAddresses.add(i("tours", "CASCADE", "NO ACTION", listOf("tour"), listOf("number")))
                val _indicesTourAddresses: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesTourAddresses.add(j_2("index_tourAddresses_tour_index", true, listOf("tour", "index"), listOf("ASC", "ASC")))
                _indicesTourAddresses.add(j_2("index_tourAddresses_tour", false, listOf("tour"), listOf("ASC")))
                _indicesTourAddresses.add(j_2("index_tourAddresses_index", false, listOf("index"), listOf("ASC")))
                val _infoTourAddresses: k_2 = k_2("tourAddresses", _columnsTourAddresses, _foreignKeysTourAddresses, _indicesTourAddresses)
                val _existingTourAddresses: k_2 = a.b_2.j0(connection, "tourAddresses")
                if (!_infoTourAddresses.equals(_existingTourAddresses)) {
                    return b0_2(false, "tourAddresses(eu.calvelio.taxi_tablet.room.tours.TourAddresses).\n Expected:\n" + _infoTourAddresses + "\n" + " Found:\n" + _existingTourAddresses)
                }
                val _columnsTourNotes: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsTourNotes.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsTourNotes.put("tour", h_2("tour", "INTEGER", true, 0, null, 1))
                _columnsTourNotes.put("type", h_2("type", "TEXT", true, 0, null, 1))
                _columnsTourNotes.put("author", h_2("author", "TEXT", true, 0, null, 1))
                _columnsTourNotes.put("text", h_2("text", "TEXT", true, 0, null, 1))
                _columnsTourNotes.put("sensitive", h_2("sensitive", "INTEGER", true, 0, null, 1))
                val _foreignKeysTourNotes: MutableSet<i> = mutableSetOf<i>()
                _foreignKeysTourNotes.add(i("tours", "CASCADE", "NO ACTION", listOf("tour"), listOf("number")))
                val _indicesTourNotes: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesTourNotes.add(j_2("index_tourNotes_tour", false, listOf("tour"), listOf("ASC")))
                val _infoTourNotes: k_2 = k_2("tourNotes", _columnsTourNotes, _foreignKeysTourNotes, _indicesTourNotes)
                val _existingTourNotes: k_2 = a.b_2.j0(connection, "tourNotes")
                if (!_infoTourNotes.equals(_existingTourNotes)) {
                    return b0_2(false, "tourNotes(eu.calvelio.taxi_tablet.room.tours.TourNotes).\n Expected:\n" + _infoTourNotes + "\n" + " Found:\n" + _existingTourNotes)
                }
                val _columnsRides: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsRides.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsRides.put("number", h_2("number", "INTEGER", true, 0, null, 1))
                _columnsRides.put("serial_number", h_2("serial_number", "TEXT", true, 0, null, 1))
                _columnsRides.put("shift", h_2("shift", "INTEGER", true, 0, null, 1))
                _columnsRides.put("driver", h_2("driver", "INTEGER", true, 0, null, 1))
                _columnsRides.put("status", h_2("status", "TEXT", true, 0, null, 1))
                _columnsRides.put("type", h_2("type", "TEXT", true, 0, null, 1))
                _columnsRides.put("tour", h_2("tour", "INTEGER", true, 0, null, 1))
                _columnsRides.put("price", h_2("price", "INTEGER", false, 0, null, 1))
                _columnsRides.put("start", h_2("start", "INTEGER", false, 0, null, 1))
                _columnsRides.put("startTotal", h_2("startTotal", "INTEGER", false, 0, null, 1))
                _columnsRides.put("startOccupied", h_2("startOccupied", "INTEGER", false, 0, null, 1))
                _columnsRides.put("startControl", h_2("startControl", "INTEGER", false, 0, null, 1))
                _columnsRides.put("startPosition", h_2("startPosition", "TEXT", false, 0, null, 1))
                _columnsRides.put("end", h_2("end", "INTEGER", false, 0, null, 1))
                _columnsRides.put("endTotal", h_2("endTotal", "INTEGER", false, 0, null, 1))
                _columnsRides.put("endOccupied", h_2("endOccupied", "INTEGER", false, 0, null, 1))
                _columnsRides.put("endControl", h_2("endControl", "INTEGER", false, 0, null, 1))
                _columnsRides.put("endPosition", h_2("endPosition", "TEXT", false, 0, null, 1))
                val _foreignKeysRides: MutableSet<i> = mutableSetOf<i>()
                val _indicesRides: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesRides.add(j_2("rides_index_number_serial_number", true, listOf("number", "serial_number"), listOf("ASC", "ASC")))
                _indicesRides.add(j_2("index_rides_number", false, listOf("number"), listOf("ASC")))
                _indicesRides.add(j_2("index_rides_serial_number", false, listOf("serial_number"), listOf("ASC")))
                val _infoRides: k_2 = k_2("rides", _columnsRides, _foreignKeysRides, _indicesRides)
                val _existingRides: k_2 = a.b_2.j0(connection, "rides")
                if (!_infoRides.equals(_existingRides)) {
                    return b0_2(false, "rides(eu.calvelio.taxi_tablet.room.rides.Rides).\n Expected:\n" + _infoRides + "\n" + " Found:\n" + _existingRides)
                }
                val _columnsRideEvents: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsRideEvents.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsRideEvents.put("ride", h_2("ride", "INTEGER", true, 0, null, 1))
                _columnsRideEvents.put("serial_number", h_2("serial_number", "TEXT", true, 0, null, 1))
                _columnsRideEvents.put("type", h_2("type", "TEXT", true, 0, null, 1))
                _columnsRideEvents.put("tariff", h_2("tariff", "INTEGER", false, 0, null, 1))
                _columnsRideEvents.put("time", h_2("time", "INTEGER", true, 0, null, 1))
                _columnsRideEvents.put("position", h_2("position", "TEXT", true, 0, null, 1))
                _columnsRideEvents.put("accuracy", h_2("accuracy", "REAL", true, 0, null, 1))
                _columnsRideEvents.put("speed", h_2("speed", "INTEGER", true, 0, null, 1))
                _columnsRideEvents.put("bearing", h_2("bearing", "INTEGER", true, 0, null, 1))
                val _foreignKeysRideEvents: MutableSet<i> = mutableSetOf<i>()
                // Same positional pairing as for shift_events: ride→number and
                // serial_number→serial_number against rides.
                _foreignKeysRideEvents.add(i("rides", "CASCADE", "NO ACTION", listOf("ride", "serial_number"), listOf("number", "serial_number")))
                val _indicesRideEvents: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesRideEvents.add(j_2("rides_events_index_ride_serial_number", false, listOf("ride", "serial_number"), listOf("ASC", "ASC")))
                _indicesRideEvents.add(j_2("index_ride_events_ride", false, listOf("ride"), listOf("ASC")))
                _indicesRideEvents.add(j_2("index_ride_events_serial_number", false, listOf("serial_number"), listOf("ASC")))
                val _infoRideEvents: k_2 = k_2("ride_events", _columnsRideEvents, _foreignKeysRideEvents, _indicesRideEvents)
                val _existingRideEvents: k_2 = a.b_2.j0(connection, "ride_events")
                if (!_infoRideEvents.equals(_existingRideEvents)) {
                    return b0_2(false, "ride_events(eu.calvelio.taxi_tablet.room.rides.RideEvents).\n Expected:\n" + _infoRideEvents + "\n" + " Found:\n" + _existingRideEvents)
                }
                val _columnsRideAddresses: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsRideAddresses.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsRideAddresses.put("sequence", h_2("sequence", "INTEGER", true, 0, null, 1))
                _columnsRideAddresses.put("ride", h_2("ride", "INTEGER", true, 0, null, 1))
                _columnsRideAddresses.put("serial_number", h_2("serial_number", "TEXT", true, 0, null, 1))
                _columnsRideAddresses.put("alias", h_2("alias", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("street", h_2("street", "TEXT", true, 0, null, 1))
                _columnsRideAddresses.put("house", h_2("house", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("postal", h_2("postal", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("city", h_2("city", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("position", h_2("position", "TEXT", true, 0, null, 1))
                val _foreignKeysRideAddresses: MutableSet<i> = mutableSetOf<i>()
                _foreignKeysRideAddresses.add(i("rides", "CASCADE", "NO ACTION", listOf("ride", "serial_number"), listOf("number", "serial_number")))
                val _indicesRideAddresses: MutableSet<j_2> = mutableSetOf<j_2>()
                // This is the only unique index on ride_addresses. Its three columns appear in the
                // same order as in the CREATE UNIQUE INDEX statement.
                _indicesRideAddresses.add(j_2("index_ride_addresses_sequence_ride_serial_number", true, listOf("sequence", "ride", "serial_number"), listOf("ASC", "ASC", "ASC")))
                _indicesRideAddresses.add(j_2("ride_addresses_index_ride_serial_number", false, listOf("ride", "serial_number"), listOf("ASC", "ASC")))
                _indicesRideAddresses.add(j_2("index_ride_addresses_sequence", false, listOf("sequence"), listOf("ASC")))
                _indicesRideAddresses.add(j_2("index_ride_addresses_ride", false, listOf("ride"), listOf("ASC")))
                _indicesRideAddresses.add(j_2("index_ride_addresses_serial_number", false, listOf("serial_number"), listOf("ASC")))
                val _infoRideAddresses: k_2 = k_2("ride_addresses", _columnsRideAddresses, _foreignKeysRideAddresses, _indicesRideAddresses)
                val _existingRideAddresses: k_2 = a.b_2.j0(connection, "ride_addresses")
                if (!_infoRideAddresses.equals(_existingRideAddresses)) {
                    return b0_2(false, "ride_addresses(eu.calvelio.taxi_tablet.room.rides.RideAddresses).\n Expected:\n" + _infoRideAddresses + "\n" + " Found:\n" + _existingRideAddresses)
                }
                val _columnsRidePayments: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsRidePayments.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsRidePayments.put("event", h_2("event", "INTEGER", true, 0, null, 1))
                _columnsRidePayments.put("type", h_2("type", "TEXT", true, 0, null, 1))
                _columnsRidePayments.put("status", h_2("status", "TEXT", true, 0, null, 1))
                _columnsRidePayments.put("amount", h_2("amount", "INTEGER", true, 0, null, 1))
                // transaction is nullable here but NOT NULL in shift_withdraws, matching the two
                // CREATE TABLE statements.
                _columnsRidePayments.put("transaction", h_2("transaction", "TEXT", false, 0, null, 1))
                _columnsRidePayments.put("details", h_2("details", "TEXT", true, 0, null, 1))
                val _foreignKeysRidePayments: MutableSet<i> = mutableSetOf<i>()
                _foreignKeysRidePayments.add(i("ride_events", "CASCADE", "NO ACTION", listOf("event"), listOf("id")))
                val _indicesRidePayments: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesRidePayments.add(j_2("index_ride_payments_event", false, listOf("event"), listOf("ASC")))
                val _infoRidePayments: k_2 = k_2("ride_payments", _columnsRidePayments, _foreignKeysRidePayments, _indicesRidePayments)
                val _existingRidePayments: k_2 = a.b_2.j0(connection, "ride_payments")
                if (!_infoRidePayments.equals(_existingRidePayments)) {
                    return b0_2(false, "ride_payments(eu.calvelio.taxi_tablet.room.rides.RidePayments).\n Expected:\n" + _infoRidePayments + "\n" + " Found:\n" + _existingRidePayments)
                }
                // Reached only after all fourteen tables of this schema have matched.
                return b0_2(true, null)
            }
            1 -> {
                val _columnsShiftsX: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsShiftsX.put("number", h_2("number", "INTEGER", true, 1, null, 1))
                _columnsShiftsX.put("serialNumber", h_2("serialNumber", "TEXT", true, 0, null, 1))
                _columnsShiftsX.put("open", h_2("open", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("driver", h_2("driver", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("start", h_2("start", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("startUnits", h_2("startUnits", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("startRides", h_2("startRides", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("startMeter", h_2("startMeter", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("startControl", h_2("startControl", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("startOccupied", h_2("startOccupied", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("startPosition", h_2("startPosition", "TEXT", true, 0, null, 1))
                _columnsShiftsX.put("end", h_2("end", "INTEGER", false, 0, null, 1))
                _columnsShiftsX.put("endUnits", h_2("endUnits", "INTEGER", false, 0, null, 1))
                _columnsShiftsX.put("endRides", h_2("endRides", "INTEGER", false, 0, null, 1))
                _columnsShiftsX.put("endMeter", h_2("endMeter", "INTEGER", false, 0, null, 1))
                _columnsShiftsX.put("endControl", h_2("endControl", "INTEGER", false, 0, null, 1))
                _columnsShiftsX.put("endOccupied", h_2("endOccupied", "INTEGER", false, 0, null, 1))
                _columnsShiftsX.put("endPosition", h_2("endPosition", "TEXT", false, 0, null, 1))
                val _foreignKeysShiftsX: MutableSet<i> = mutableSetOf<i>()
                val _indicesShiftsX: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesShiftsX.add(j_2("index_shiftsX_open", false, listOf("open"), listOf("ASC")))
                _indicesShiftsX.add(j_2("index_shiftsX_start", false, listOf("start"), listOf("ASC")))
                val _infoShiftsX: k_2 = k_2("shiftsX", _columnsShiftsX, _foreignKeysShiftsX, _indicesShiftsX)
                val _existingShiftsX: k_2 = a.b_2.j0(connection, "shiftsX")
                if (!_infoShiftsX.equals(_existingShiftsX)) {
                    return b0_2(false, "shiftsX(eu.calvelio.taxi_tablet.room.shifts.Shift).\n Expected:\n" + _infoShiftsX + "\n" + " Found:\n" + _existingShiftsX)
                }
                val _columnsShiftStates: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsShiftStates.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsShiftStates.put("shift", h_2("shift", "INTEGER", true, 0, null, 1))
                _columnsShiftStates.put("state", h_2("state", "TEXT", true, 0, null, 1))
                _columnsShiftStates.put("time", h_2("time", "INTEGER", true, 0, null, 1))
                val _foreignKeysShiftStates: MutableSet<i> = mutableSetOf<i>()
                // The parent column is number, the primary key of shiftsX, so a single-column
                // pairing is all that is expected.
                _foreignKeysShiftStates.add(i("shiftsX", "CASCADE", "NO ACTION", listOf("shift"), listOf("number")))
                val _indicesShiftStates: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesShiftStates.add(j_2("index_shiftStates_shift", false, listOf("shift"), listOf("ASC")))
                val _infoShiftStates: k_2 = k_2("shiftStates", _columnsShiftStates, _foreignKeysShiftStates, _indicesShiftStates)
                val _existingShiftStates: k_2 = a.b_2.j0(connection, "shiftStates")
                if (!_infoShiftStates.equals(_existingShiftStates)) {
                    return b0_2(false, "shiftStates(eu.calvelio.taxi_tablet.room.shifts.ShiftState).\n Expected:\n" + _infoShiftStates + "\n" + " Found:\n" + _existingShiftStates)
                }
                val _columnsRidesX: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsRidesX.put("number", h_2("number", "INTEGER", true, 1, null, 1))
                _columnsRidesX.put("status", h_2("status", "TEXT", true, 0, null, 1))
                _columnsRidesX.put("orderTime", h_2("orderTime", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("pickupTime", h_2("pickupTime", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("type", h_2("type", "TEXT", true, 0, null, 1))
                _columnsRidesX.put("start", h_2("start", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("end", h_2("end", "INTEGER", false, 0, null, 1))
                _columnsRidesX.put("ref", h_2("ref", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("tourType", h_2("tourType", "TEXT", true, 0, null, 1))
                _columnsRidesX.put("startZone", h_2("startZone", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("endZone", h_2("endZone", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("endZone2", h_2("endZone2", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("account", h_2("account", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("fixedPrice", h_2("fixedPrice", "INTEGER", true, 0, null, 1))
                val _foreignKeysRidesX: MutableSet<i> = mutableSetOf<i>()
                val _indicesRidesX: MutableSet<j_2> = mutableSetOf<j_2>()
                val _infoRidesX: k_2 = k_2("ridesX", _columnsRidesX, _foreignKeysRidesX, _indicesRidesX)
                val _existingRidesX: k_2 = a.b_2.j0(connection, "ridesX")
                if (!_infoRidesX.equals(_existingRidesX)) {
                    return b0_2(false, "ridesX(eu.calvelio.taxi_tablet.room.rides.Ride).\n Expected:\n" + _infoRidesX + "\n" + " Found:\n" + _existingRidesX)
                }
                val _columnsRidePersons: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsRidePersons.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsRidePersons.put("ride", h_2("ride", "INTEGER", true, 0, null, 1))
                _columnsRidePersons.put("ref", h_2("ref", "INTEGER", true, 0, null, 1))
                _columnsRidePersons.put("customer", h_2("customer", "TEXT", true, 0, null, 1))
                _columnsRidePersons.put("phone", h_2("phone", "INTEGER", true, 0, null, 1))
                _columnsRidePersons.put("email", h_2("email", "INTEGER", true, 0, null, 1))
                _columnsRidePersons.put("position", h_2("position", "TEXT", true, 0, null, 1))
                val _foreignKeysRidePersons: MutableSet<i> = mutableSetOf<i>()
                // The same single-column reference to ridesX.number is declared by ridePersons,
                // rideAddresses and rideNotes, each with the same cascade actions.
                _foreignKeysRidePersons.add(i("ridesX", "CASCADE", "NO ACTION", listOf("ride"), listOf("number")))
                val _indicesRidePersons: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesRidePersons.add(j_2("index_ridePersons_ride", false, listOf("ride"), listOf("ASC")))
                val _infoRidePersons: k_2 = k_2("ridePersons", _columnsRidePersons, _foreignKeysRidePersons, _indicesRidePersons)
                val _existingRidePersons: k_2 = a.b_2.j0(connection, "ridePersons")
                if (!_infoRidePersons.equals(_existingRidePersons)) {
                    return b0_2(false, "ridePersons(eu.calvelio.taxi_tablet.room.rides.RidePerson).\n Expected:\n" + _infoRidePersons + "\n" + " Found:\n" + _existingRidePersons)
                }
                val _columnsRideAddresses: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsRideAddresses.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsRideAddresses.put("sequence", h_2("sequence", "INTEGER", true, 0, null, 1))
                _columnsRideAddresses.put("ride", h_2("ride", "INTEGER", true, 0, null, 1))
                _columnsRideAddresses.put("zone", h_2("zone", "INTEGER", true, 0, null, 1))
                _columnsRideAddresses.put("alias", h_2("alias", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("street", h_2("street", "TEXT", true, 0, null, 1))
                _columnsRideAddresses.put("house", h_2("house", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("postal", h_2("postal", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("city", h_2("city", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("position", h_2("position", "TEXT", true, 0, null, 1))
                val _foreignKeysRideAddresses: MutableSet<i> = mutableSetOf<i>()
                _foreignKeysRideAddresses.add(i("ridesX", "CASCADE", "NO ACTION", listOf("ride"), listOf("number")))
                val _indicesRideAddresses: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesRideAddresses.add(j_2("index_rideAddresses_sequence", false, listOf("sequence"), listOf("ASC")))
                _indicesRideAddresses.add(j_2("index_rideAddresses_ride", false, listOf("ride"), listOf("ASC")))
                val _infoRideAddresses: k_2 = k_2("rideAddresses", _columnsRideAddresses, _foreignKeysRideAddresses, _indicesRideAddresses)
                val _existingRideAddresses: k_2 = a.b_2.j0(connection, "rideAddresses")
                if (!_infoRideAddresses.equals(_existingRideAddresses)) {
                    return b0_2(false, "rideAddresses(eu.calvelio.taxi_tablet.room.rides.RideAddress).\n Expected:\n" + _infoRideAddresses + "\n" + " Found:\n" + _existingRideAddresses)
                }
                val _columnsRideNotes: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsRideNotes.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsRideNotes.put("ride", h_2("ride", "INTEGER", true, 0, null, 1))
                _columnsRideNotes.put("type", h_2("type", "TEXT", true, 0, null, 1))
                _columnsRideNotes.put("author", h_2("author", "TEXT", true, 0, null, 1))
                _columnsRideNotes.put("text", h_2("text", "TEXT", true, 0, null, 1))
                _columnsRideNotes.put("sensitive", h_2("sensitive", "INTEGER", true, 0, null, 1))
                val _foreignKeysRideNotes: MutableSet<i> = mutableSetOf<i>()
                _foreignKeysRideNotes.add(i("ridesX", "CASCADE", "NO ACTION", listOf("ride"), listOf("number")))
                val _indicesRideNotes: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesRideNotes.add(j_2("index_rideNotes_ride", false, listOf("ride"), listOf("ASC")))
                val _infoRideNotes: k_2 = k_2("rideNotes", _columnsRideNotes, _foreignKeysRideNotes, _indicesRideNotes)
                val _existingRideNotes: k_2 = a.b_2.j0(connection, "rideNotes")
                if (!_infoRideNotes.equals(_existingRideNotes)) {
                    return b0_2(false, "rideNotes(eu.calvelio.taxi_tablet.room.rides.RideNote).\n Expected:\n" + _infoRideNotes + "\n" + " Found:\n" + _existingRideNotes)
                }
                // Reached only after all six tables of this schema have matched.
                return b0_2(true, null)
            }
            else -> {
                val _columnsZones: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                // number is the declared primary key with no AUTOINCREMENT, and it is listed like
                // any other primary key column.
                _columnsZones.put("number", h_2("number", "INTEGER", true, 1, null, 1))
                _columnsZones.put("name", h_2("name", "TEXT", true, 0, null, 1))
                // short is the only nullable column in zones, yet it still carries a non-unique
                // index, as the DDL creates one.
                _columnsZones.put("short", h_2("short", "TEXT", false, 0, null, 1))
                _columnsZones.put("soon", h_2("soon", "INTEGER", true, 0, null, 1))
                _columnsZones.put("latitude", h_2("latitude", "REAL", true, 0, null, 1))
                _columnsZones.put("longitude", h_2("longitude", "REAL", true, 0, null, 1))
                val _foreignKeysZones: MutableSet<i> = mutableSetOf<i>()
                val _indicesZones: MutableSet<j_2> = mutableSetOf<j_2>()
                _indicesZones.add(j_2("index_zones_name", false, listOf("name"), listOf("ASC")))
                _indicesZones.add(j_2("index_zones_short", false, listOf("short"), listOf("ASC")))
                _indicesZones.add(j_2("index_zones_soon", false, listOf("soon"), listOf("ASC")))
                _indicesZones.add(j_2("index_zones_latitude", false, listOf("latitude"), listOf("ASC")))
                _indicesZones.add(j_2("index_zones_longitude", false, listOf("longitude"), listOf("ASC")))
                val _infoZones: k_2 = k_2("zones", _columnsZones, _foreignKeysZones, _indicesZones)
                val _existingZones: k_2 = a.b_2.j0(connection, "zones")
                if (!_infoZones.equals(_existingZones)) {
                    return b0_2(false, "zones(eu.calvelio.taxi_tablet.room.zones.Zone).\n Expected:\n" + _infoZones + "\n" + " Found:\n" + _existingZones)
                }
                val _columnsCurrencies: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsCurrencies.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsCurrencies.put("code", h_2("code", "TEXT", true, 0, null, 1))
                _columnsCurrencies.put("order", h_2("order", "INTEGER", true, 0, null, 1))
                _columnsCurrencies.put("name", h_2("name", "TEXT", true, 0, null, 1))
                _columnsCurrencies.put("rate", h_2("rate", "REAL", true, 0, null, 1))
                _columnsCurrencies.put("rounding", h_2("rounding", "REAL", true, 0, null, 1))
                _columnsCurrencies.put("primary", h_2("primary", "INTEGER", true, 0, null, 1))
                val _foreignKeysCurrencies: MutableSet<i> = mutableSetOf<i>()
                val _indicesCurrencies: MutableSet<j_2> = mutableSetOf<j_2>()
                // This unique index is the only constraint on code. The order of the other
                // currencies columns does not affect the check.
                _indicesCurrencies.add(j_2("index_currencies_code", true, listOf("code"), listOf("ASC")))
                val _infoCurrencies: k_2 = k_2("currencies", _columnsCurrencies, _foreignKeysCurrencies, _indicesCurrencies)
                val _existingCurrencies: k_2 = a.b_2.j0(connection, "currencies")
                if (!_infoCurrencies.equals(_existingCurrencies)) {
                    return b0_2(false, "currencies(eu.calvelio.taxi_tablet.room.currencies.Currency).\n Expected:\n" + _infoCurrencies + "\n" + " Found:\n" + _existingCurrencies)
                }
                val _columnsOwners: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsOwners.put("number", h_2("number", "INTEGER", true, 1, null, 1))
                _columnsOwners.put("name", h_2("name", "TEXT", true, 0, null, 1))
                val _foreignKeysOwners: MutableSet<i> = mutableSetOf<i>()
                val _indicesOwners: MutableSet<j_2> = mutableSetOf<j_2>()
                val _infoOwners: k_2 = k_2("owners", _columnsOwners, _foreignKeysOwners, _indicesOwners)
                val _existingOwners: k_2 = a.b_2.j0(connection, "owners")
                if (!_infoOwners.equals(_existingOwners)) {
                    return b0_2(false, "owners(eu.calvelio.taxi_tablet.room.owners.Owner).\n Expected:\n" + _infoOwners + "\n" + " Found:\n" + _existingOwners)
                }
                val _columnsMessages: MutableMap<String, h_2> = mutableMapOf<String, h_2>()
                _columnsMessages.put("id", h_2("id", "INTEGER", true, 1, null, 1))
                _columnsMessages.put("time", h_2("time", "INTEGER", true, 0, null, 1))
                _columnsMessages.put("from", h_2("from", "TEXT", true, 0, null, 1))
                _columnsMessages.put("text", h_2("text", "TEXT", true, 0, null, 1))
                _columnsMessages.put("sensitive", h_2("sensitive", "INTEGER", true, 0, null, 1))
                val _foreignKeysMessages: MutableSet<i> = mutableSetOf<i>()
                val _indicesMessages: MutableSet<j_2> = mutableSetOf<j_2>()
                val _infoMessages: k_2 = k_2("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
                val _existingMessages: k_2 = a.b_2.j0(connection, "messages")
                if (!_infoMessages.equals(_existingMessages)) {
                    return b0_2(false, "messages(eu.calvelio.taxi_tablet.room.temp_messages.Message).\n Expected:\n" + _infoMessages + "\n" + " Found:\n" + _existingMessages)
                }
                // Reached only after all four tables of this schema have matched. None of them has
                // foreign keys, so every foreign key set in this branch is empty.
                return b0_2(true, null)
            }
        }
    }
}

/*
 * Creates, drops, opens and checks the SQLite schema of three Room databases through one delegate
 * class, whose `kind` field picks one of three fixed table sets. Room calls the RoomOpenDelegate
 * callbacks. createAllTables() writes the tables, the indices and an identity row.
 * onValidateSchema() reads each table back with TableInfo.read() and compares it with a
 * description built by hand. onOpen() turns on foreign-key enforcement for the two schemas that
 * declare foreign keys, then sets up the invalidation tracker of the concrete database.
 * dropAllTables() removes the entity tables of the selected schema. An instance keeps only its
 * kind and its database, and no state is shared between instances.
 */
package app.database

import androidx.room.RoomOpenDelegate
import eu.calvelio.taxi_tablet.room.Database_Impl
import eu.calvelio.taxi_tablet.room.PrevDatabase_Impl
import eu.calvelio.taxi_tablet.room.ZonesDatabase_Impl
import androidx.room.RoomDatabase
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * One delegate serves three separate schemas. The constructor fixes `kind`, and every override
 * branches on it. The DDL in createAllTables(), the drops in dropAllTables() and the expected descriptions in onValidateSchema() must all
 * agree for the same branch number, so editing one means editing the other two.
 */
internal class DatabaseOpenDelegate : RoomOpenDelegate {
    // Selects the schema handled by this delegate: 0 = Database, 1 = PrevDatabase, else ZonesDatabase
    val kind: Int
    /**
     * Holds the instance handed to whichever constructor ran. onOpen() casts it back to a concrete type
     * chosen by `kind`. That cast cannot fail, because each constructor sets the instance and
     * the matching kind together.
     */
    val database: RoomDatabase

    /**
     * The second string passed to super must equal the identity_hash inserted at the end of branch
     * 0 of createAllTables(). Changing one without the other leaves the stored value and this argument out of
     * step. The three super arguments and `kind = 0` belong together.
     */
    constructor(database: Database_Impl) : super(1, "1bf98670c83a96d4ac0f734a3eb124c5", "dafd1732bd7cf788b4c1794ae005a5d8") {
        // Both properties are val with no initializer, so Kotlin requires every constructor to
        // assign each of them exactly once, and a new constructor that leaves out either one does
        // not compile. Setting 0 sends every when (kind) in the class to its first branch.
        this.kind = 0
        this.database = database
    }

    /**
     * Same pairing for branch 1: the second string must match the identity_hash written by branch
     * 1 of createAllTables().
     */
    constructor(database: PrevDatabase_Impl) : super(4, "d81f8c91f85673deca94e1541375adae", "b40ba93309ea1fe0631b93dd8393054a") {
        // Setting 1 sends every when (kind) to its second branch, which handles shiftsX,
        // shiftStates, ridesX, ridePersons, rideAddresses and rideNotes. Compared with the first
        // constructor, only the three super arguments and this number differ.
        this.kind = 1
        this.database = database
    }

    /**
     * Same pairing for the else branch: the second string must match the identity_hash written
     * there. Only this constructor sets a kind other than 0 or 1.
     */
    constructor(database: ZonesDatabase_Impl) : super(5, "2afc7838dbe02a5a5eabe2036c4e7051", "6cc208750c97515e3242647d5b3982c2") {
        // Every when in the class tests 0 and 1 and sends any other value to its else branch, so 2
        // reaches the schema with zones, currencies, owners and messages. kind is a val set only
        // in these three constructors, so the else branch in practice serves exactly this value.
        this.kind = 2
        this.database = database
    }

    /**
     * Creates the schema for the selected database. Every statement is IF NOT EXISTS, so a table
     * that already exists is left as it is, with its old columns, and only missing tables and
     * indices are added. Any difference in an existing table is left for onValidateSchema() to report.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // The branch taken here and the branch onValidateSchema() takes for the same kind must
        // describe the same schema. The three branches share no statement except the
        // room_master_table pair at their ends, so a table added to one schema does not appear in
        // the others.
        when (kind) {
            0 -> {
                // The key here is declared in a separate PRIMARY KEY(`id`) clause with no
                // AUTOINCREMENT, unlike most tables of this branch, so an id freed by a delete may
                // be handed out again by SQLite.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `serial_number` (`id` INTEGER NOT NULL, `serial_number` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // number is an AUTOINCREMENT key, so SQLite never hands out a number that was used
                // before, even after deletes. The start columns are NOT NULL and the end columns
                // are nullable, so a row can exist with only its start values. onValidateSchema()
                // mirrors this with notNull true for the start columns and false for the end
                // columns.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `shifts` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_number` TEXT NOT NULL, `driver` INTEGER NOT NULL, `status` TEXT NOT NULL, `start` INTEGER NOT NULL, `startUnits` INTEGER NOT NULL, `startRides` INTEGER NOT NULL, `startTotal` INTEGER NOT NULL, `startOccupied` INTEGER NOT NULL, `startControl` INTEGER NOT NULL, `startPosition` TEXT NOT NULL, `end` INTEGER, `endUnits` INTEGER, `endRides` INTEGER, `endTotal` INTEGER, `endOccupied` INTEGER, `endControl` INTEGER, `endPosition` TEXT)")
                // shift_events points at shifts through the pair (number, serial_number), which is
                // not the primary key of shifts. SQLite accepts a parent key only if it is the
                // primary key or has a unique index on exactly those columns. This index is
                // therefore what makes the composite foreign key usable. Without it, writes to
                // shift_events fail with a foreign key mismatch once enforcement is on.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `shifts_index_number_serial_number` ON `shifts` (`number`, `serial_number`)")
                // Plain indices only speed up lookups and do not constrain values. Each index here
                // must also appear in the index set onValidateSchema() builds for shifts, with the
                // same name, uniqueness and columns, or validation fails.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shifts_serial_number` ON `shifts` (`serial_number`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shifts_driver` ON `shifts` (`driver`)")
                // The columns pair by position: shift goes with number and serial_number goes with
                // serial_number. Deleting a shift deletes its events, and those deletions cascade
                // again into shift_data, shift_expenses and shift_withdraws. None of this happens
                // unless foreign_keys is on for the connection, which onOpen() sets.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `shift_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shift` INTEGER NOT NULL, `serial_number` TEXT NOT NULL, `type` TEXT NOT NULL, `time` INTEGER NOT NULL, `position` TEXT NOT NULL, `accuracy` REAL NOT NULL, `speed` INTEGER NOT NULL, `bearing` INTEGER NOT NULL, FOREIGN KEY(`shift`, `serial_number`) REFERENCES `shifts`(`number`, `serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // shift_events gets three indices: one on the pair used by the foreign key and one
                // on each of its two columns. An index whose leading columns match the child
                // columns lets SQLite find the events of a deleted shift without scanning the
                // whole table.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `shifts_events_index_shift_serial_number` ON `shift_events` (`shift`, `serial_number`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_events_shift` ON `shift_events` (`shift`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_events_serial_number` ON `shift_events` (`serial_number`)")
                // shift_data, shift_expenses and shift_withdraws reference shift_events.id, which
                // is the single-column primary key. So unlike shift_events, they need no extra
                // unique index on their parent.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `shift_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` INTEGER NOT NULL, `value` INTEGER NOT NULL, FOREIGN KEY(`event`) REFERENCES `shift_events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_data_event` ON `shift_data` (`event`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `shift_expenses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `description` TEXT NOT NULL, FOREIGN KEY(`event`) REFERENCES `shift_events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_expenses_event` ON `shift_expenses` (`event`)")
                // `transaction` is an SQL keyword, and the backticks let it serve as a column
                // name; without them the statement fails to parse. The same holds for `index`,
                // `end`, `order`, `primary` and `from` elsewhere in this class.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `shift_withdraws` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `paymentTypes` TEXT NOT NULL, `transaction` TEXT NOT NULL, `details` TEXT NOT NULL, FOREIGN KEY(`event`) REFERENCES `shift_events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shift_withdraws_event` ON `shift_withdraws` (`event`)")
                // tours has its own AUTOINCREMENT id, yet tourPersons, tourAddresses and tourNotes
                // reference tours.number instead. So number, not id, is the value that links a
                // tour to its child rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `tours` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `type` INTEGER NOT NULL, `currentAddressIndex` INTEGER NOT NULL, `orderTime` INTEGER NOT NULL, `attributes` TEXT NOT NULL, `account` INTEGER, `fixedPrice` INTEGER, `tariff` INTEGER, `fixedTariff` INTEGER)")
                // The children reference tours(number) rather than the primary key, so SQLite
                // needs this unique index on number for those foreign keys to be valid. The index
                // also rejects a second tour with the same number: inserting number 300 twice
                // fails on the second insert, even though each row would get its own id.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tours_number` ON `tours` (`number`)")
                // Deleting a tour removes its persons, addresses and notes through ON DELETE
                // CASCADE on `tour`, as long as foreign_keys is on. The cascade does not reach
                // rides, whose `tour` column has no REFERENCES clause.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `tourPersons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `tour` INTEGER NOT NULL, `pickupTime` INTEGER, `dropoffTime` INTEGER, `name` TEXT NOT NULL, `instruction` TEXT, `room` TEXT, `persons` INTEGER, `phone` INTEGER NOT NULL, `email` INTEGER NOT NULL, `addressList` TEXT NOT NULL, `position` TEXT, `reference` TEXT NOT NULL, `sequence` INTEGER NOT NULL, FOREIGN KEY(`tour`) REFERENCES `tours`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The index named `number` makes number unique across all of tourPersons, whatever
                // the tour. For example, a person numbered 7 on tour 1 blocks a person numbered 7
                // on tour 2, and that second insert fails with a unique constraint error.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `number` ON `tourPersons` (`number`)")
                // This index is unique on (number, tour). number alone is already unique through
                // the index above, so any row that passes that index also passes this one.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `number_tour` ON `tourPersons` (`number`, `tour`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tourPersons_number` ON `tourPersons` (`number`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tourPersons_tour` ON `tourPersons` (`tour`)")
                // street, house, postal, city and position are all nullable here. ride_addresses
                // declares street and position NOT NULL, so the two address tables differ, and
                // their validation descriptions differ to match.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `tourAddresses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tour` INTEGER NOT NULL, `index` INTEGER NOT NULL, `zone` INTEGER NOT NULL, `alias` TEXT, `street` TEXT, `house` TEXT, `postal` TEXT, `city` TEXT, `position` TEXT, FOREIGN KEY(`tour`) REFERENCES `tours`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // A tour can hold at most one address per index value. For example, tour 12 may
                // hold index 0 and index 1, and index 0 for tour 13 is also accepted, but a second
                // index 0 for tour 12 fails.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tourAddresses_tour_index` ON `tourAddresses` (`tour`, `index`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tourAddresses_tour` ON `tourAddresses` (`tour`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tourAddresses_index` ON `tourAddresses` (`index`)")
                // Like the other tour children, tourNotes links to tours.number, so its rows go
                // with the tour when foreign_keys is on. With enforcement off, a note can outlive
                // its tour and keep a number that no tour has.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `tourNotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tour` INTEGER NOT NULL, `type` TEXT NOT NULL, `author` TEXT NOT NULL, `text` TEXT NOT NULL, `sensitive` INTEGER NOT NULL, FOREIGN KEY(`tour`) REFERENCES `tours`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_tourNotes_tour` ON `tourNotes` (`tour`)")
                // Like shifts, rides pairs a number with serial_number and has start and end
                // columns, but here even the start columns are nullable. Its `shift` and `tour`
                // columns carry no foreign key, so deleting a shift or a tour leaves rides rows
                // untouched.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `rides` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `serial_number` TEXT NOT NULL, `shift` INTEGER NOT NULL, `driver` INTEGER NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `tour` INTEGER NOT NULL, `price` INTEGER, `start` INTEGER, `startTotal` INTEGER, `startOccupied` INTEGER, `startControl` INTEGER, `startPosition` TEXT, `end` INTEGER, `endTotal` INTEGER, `endOccupied` INTEGER, `endControl` INTEGER, `endPosition` TEXT)")
                // ride_events and ride_addresses reference rides through (number, serial_number)
                // rather than through the id primary key. This unique index on exactly those
                // columns is what SQLite needs to accept that pair as a parent key. A number may
                // repeat only under a different serial_number: (10, A) and (10, B) can coexist,
                // but a second (10, A) is rejected.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `rides_index_number_serial_number` ON `rides` (`number`, `serial_number`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rides_number` ON `rides` (`number`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rides_serial_number` ON `rides` (`serial_number`)")
                // ride_events has the layout of shift_events plus a nullable tariff. With foreign
                // keys on, deleting a rides row removes its events, and each removed event in turn
                // deletes its ride_payments rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ride_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ride` INTEGER NOT NULL, `serial_number` TEXT NOT NULL, `type` TEXT NOT NULL, `tariff` INTEGER, `time` INTEGER NOT NULL, `position` TEXT NOT NULL, `accuracy` REAL NOT NULL, `speed` INTEGER NOT NULL, `bearing` INTEGER NOT NULL, FOREIGN KEY(`ride`, `serial_number`) REFERENCES `rides`(`number`, `serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `rides_events_index_ride_serial_number` ON `ride_events` (`ride`, `serial_number`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ride_events_ride` ON `ride_events` (`ride`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ride_events_serial_number` ON `ride_events` (`serial_number`)")
                // ride_addresses links to rides through the same composite pair as ride_events, so
                // it also depends on the unique index on rides(number, serial_number) for any
                // write made under enforcement.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ride_addresses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sequence` INTEGER NOT NULL, `ride` INTEGER NOT NULL, `serial_number` TEXT NOT NULL, `alias` TEXT, `street` TEXT NOT NULL, `house` TEXT, `postal` TEXT, `city` TEXT, `position` TEXT NOT NULL, FOREIGN KEY(`ride`, `serial_number`) REFERENCES `rides`(`number`, `serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // A ride of a given serial_number can hold at most one address per sequence value.
                // For example, (sequence 1, ride 10, A) and (sequence 1, ride 10, B) are both
                // allowed, but a second (1, 10, A) fails.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ride_addresses_sequence_ride_serial_number` ON `ride_addresses` (`sequence`, `ride`, `serial_number`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `ride_addresses_index_ride_serial_number` ON `ride_addresses` (`ride`, `serial_number`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ride_addresses_sequence` ON `ride_addresses` (`sequence`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ride_addresses_ride` ON `ride_addresses` (`ride`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ride_addresses_serial_number` ON `ride_addresses` (`serial_number`)")
                // ride_payments is the third level of the rides cascade: rides, then ride_events,
                // then ride_payments. Its `transaction` column is nullable, unlike the column of
                // that name in shift_withdraws, and onValidateSchema() records it with notNull
                // false.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ride_payments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` INTEGER NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `amount` INTEGER NOT NULL, `transaction` TEXT, `details` TEXT NOT NULL, FOREIGN KEY(`event`) REFERENCES `ride_events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ride_payments_event` ON `ride_payments` (`event`)")
                // The row always uses id 42, and INSERT OR REPLACE overwrites it. A repeated run
                // of createAllTables() therefore keeps a single row instead of failing or adding a second one.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1bf98670c83a96d4ac0f734a3eb124c5')")
                return
            }
            1 -> {
                // shiftsX keeps the start/end split of shifts but uses camel-case serialNumber and
                // has an `open` column where shifts has `status`. Its only child, shiftStates,
                // references number, which is the primary key, so no extra unique index is needed
                // here.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `shiftsX` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serialNumber` TEXT NOT NULL, `open` INTEGER NOT NULL, `driver` INTEGER NOT NULL, `start` INTEGER NOT NULL, `startUnits` INTEGER NOT NULL, `startRides` INTEGER NOT NULL, `startMeter` INTEGER NOT NULL, `startControl` INTEGER NOT NULL, `startOccupied` INTEGER NOT NULL, `startPosition` TEXT NOT NULL, `end` INTEGER, `endUnits` INTEGER, `endRides` INTEGER, `endMeter` INTEGER, `endControl` INTEGER, `endOccupied` INTEGER, `endPosition` TEXT)")
                // The indices on open and start only serve lookups. onValidateSchema() expects
                // exactly these two index names for shiftsX.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shiftsX_open` ON `shiftsX` (`open`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shiftsX_start` ON `shiftsX` (`start`)")
                // Deleting a row from shiftsX removes its states, provided foreign keys are
                // enforced; onOpen() turns enforcement on for this branch too.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `shiftStates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shift` INTEGER NOT NULL, `state` TEXT NOT NULL, `time` INTEGER NOT NULL, FOREIGN KEY(`shift`) REFERENCES `shiftsX`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_shiftStates_shift` ON `shiftStates` (`shift`)")
                // ridesX declares no index of its own; its number is the primary key, and that key
                // is all that ridePersons, rideAddresses and rideNotes reference. Every column
                // except end is NOT NULL, including account and fixedPrice, which are nullable in
                // the tours table of branch 0.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ridesX` (`number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` TEXT NOT NULL, `orderTime` INTEGER NOT NULL, `pickupTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER, `ref` INTEGER NOT NULL, `tourType` TEXT NOT NULL, `startZone` INTEGER NOT NULL, `endZone` INTEGER NOT NULL, `endZone2` INTEGER NOT NULL, `account` INTEGER NOT NULL, `fixedPrice` INTEGER NOT NULL)")
                // ridePersons, rideAddresses and rideNotes each cascade from ridesX.number. With
                // foreign keys on, deleting a ride therefore removes all three kinds of child
                // rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ridePersons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ride` INTEGER NOT NULL, `ref` INTEGER NOT NULL, `customer` TEXT NOT NULL, `phone` INTEGER NOT NULL, `email` INTEGER NOT NULL, `position` TEXT NOT NULL, FOREIGN KEY(`ride`) REFERENCES `ridesX`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ridePersons_ride` ON `ridePersons` (`ride`)")
                // rideAddresses has a zone column and no serial number, unlike ride_addresses in
                // branch 0. It also has no unique index on sequence, so two addresses of the same
                // ride may share a sequence value.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `rideAddresses` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sequence` INTEGER NOT NULL, `ride` INTEGER NOT NULL, `zone` INTEGER NOT NULL, `alias` TEXT, `street` TEXT NOT NULL, `house` TEXT, `postal` TEXT, `city` TEXT, `position` TEXT NOT NULL, FOREIGN KEY(`ride`) REFERENCES `ridesX`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rideAddresses_sequence` ON `rideAddresses` (`sequence`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rideAddresses_ride` ON `rideAddresses` (`ride`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `rideNotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ride` INTEGER NOT NULL, `type` TEXT NOT NULL, `author` TEXT NOT NULL, `text` TEXT NOT NULL, `sensitive` INTEGER NOT NULL, FOREIGN KEY(`ride`) REFERENCES `ridesX`(`number`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_rideNotes_ride` ON `rideNotes` (`ride`)")
                // room_master_table is created first so that the INSERT that follows always has a
                // table to write into, even on an empty file. IF NOT EXISTS keeps a second run
                // from failing.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd81f8c91f85673deca94e1541375adae')")
                return
            }
            else -> {
                // zones has number as its key, declared in a PRIMARY KEY clause without
                // AUTOINCREMENT, like owners below. Each of the other five columns gets its own
                // plain index.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `zones` (`number` INTEGER NOT NULL, `name` TEXT NOT NULL, `short` TEXT, `soon` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`number`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_name` ON `zones` (`name`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_short` ON `zones` (`short`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_soon` ON `zones` (`soon`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_latitude` ON `zones` (`latitude`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_zones_longitude` ON `zones` (`longitude`)")
                // currencies is keyed by an AUTOINCREMENT id, while the unique index that follows
                // keeps each code to one row. Two rows with the same code fail on the second
                // insert even though their ids differ. `order` and `primary` are keywords and need
                // their backticks.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `currencies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `rate` REAL NOT NULL, `rounding` REAL NOT NULL, `primary` INTEGER NOT NULL)")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_currencies_code` ON `currencies` (`code`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `owners` (`number` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`number`))")
                // messages has no index besides its id key, so its validation description carries
                // an empty index set. `from` is a keyword that the backticks keep usable as a
                // column name.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `from` TEXT NOT NULL, `text` TEXT NOT NULL, `sensitive` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2afc7838dbe02a5a5eabe2036c4e7051')")
                return
            }
        }
    }

    /**
     * Drops every entity table of the selected schema. SQLite drops a table's indices along with
     * it, so none are listed. room_master_table is not dropped; the INSERT OR REPLACE in createAllTables() later
     * overwrites its row. IF EXISTS keeps a missing table from raising an error. If foreign_keys
     * is on, SQLite runs an implicit DELETE before dropping a parent table, and that DELETE
     * cascades into child tables that still exist.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // Each branch drops exactly the entity tables that the same branch of createAllTables()
        // creates. A table created there but not listed here survives the drop with its old
        // columns, because the later CREATE TABLE IF NOT EXISTS skips it.
        when (kind) {
            0 -> {
                connection.execSQL("DROP TABLE IF EXISTS `serial_number`")
                // Parents are dropped before their children. With foreign_keys on, dropping shifts
                // first deletes its rows, which cascades into shift_events and from there into
                // shift_data, shift_expenses and shift_withdraws. The later drops then find those
                // tables already empty.
                connection.execSQL("DROP TABLE IF EXISTS `shifts`")
                connection.execSQL("DROP TABLE IF EXISTS `shift_events`")
                connection.execSQL("DROP TABLE IF EXISTS `shift_data`")
                connection.execSQL("DROP TABLE IF EXISTS `shift_expenses`")
                connection.execSQL("DROP TABLE IF EXISTS `shift_withdraws`")
                // tours is dropped before tourPersons, tourAddresses and tourNotes, so with
                // enforcement on its implicit delete empties those three first. rides is handled
                // separately, since no foreign key ties it to tours.
                connection.execSQL("DROP TABLE IF EXISTS `tours`")
                connection.execSQL("DROP TABLE IF EXISTS `tourPersons`")
                connection.execSQL("DROP TABLE IF EXISTS `tourAddresses`")
                connection.execSQL("DROP TABLE IF EXISTS `tourNotes`")
                // rides is dropped before ride_events, ride_addresses and ride_payments. Its
                // implicit delete cascades two levels deep, through ride_events into
                // ride_payments.
                connection.execSQL("DROP TABLE IF EXISTS `rides`")
                connection.execSQL("DROP TABLE IF EXISTS `ride_events`")
                connection.execSQL("DROP TABLE IF EXISTS `ride_addresses`")
                connection.execSQL("DROP TABLE IF EXISTS `ride_payments`")
                return
            }
            1 -> {
                // shiftsX is dropped before shiftStates, and ridesX before its three child tables,
                // in the same parent-first order as branch 0.
                connection.execSQL("DROP TABLE IF EXISTS `shiftsX`")
                connection.execSQL("DROP TABLE IF EXISTS `shiftStates`")
                connection.execSQL("DROP TABLE IF EXISTS `ridesX`")
                connection.execSQL("DROP TABLE IF EXISTS `ridePersons`")
                connection.execSQL("DROP TABLE IF EXISTS `rideAddresses`")
                connection.execSQL("DROP TABLE IF EXISTS `rideNotes`")
                return
            }
            else -> {
                // None of these four tables references another, so the order of these drops has no
                // effect on the result.
                connection.execSQL("DROP TABLE IF EXISTS `zones`")
                connection.execSQL("DROP TABLE IF EXISTS `currencies`")
                connection.execSQL("DROP TABLE IF EXISTS `owners`")
                connection.execSQL("DROP TABLE IF EXISTS `messages`")
                return
            }
        }
    }

    /**
     * Does nothing for any kind, so a new database holds only the tables, indices and identity row
     * that createAllTables() writes, and no starting rows.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Does nothing for any kind, so no extra step runs here after a migration.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * All three branches make the same call, so the behaviour here does not depend on `kind`.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        // dropFtsSyncTriggers() from androidx.room.util removes the content-sync triggers that
        // Room uses for FTS tables. None of the three branches of createAllTables() creates an FTS
        // table.
        when (kind) {
            0 -> dropFtsSyncTriggers(connection)
            1 -> dropFtsSyncTriggers(connection)
            else -> dropFtsSyncTriggers(connection)
        }
    }

    /**
     * For each kind, the when here decides two things: whether foreign-key enforcement is turned
     * on, and which concrete type the stored database is cast to before its invalidation tracker
     * is set up with this connection.
     */
    override fun onOpen(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                // foreign_keys is a per-connection SQLite setting that is off by default. Without
                // this statement, none of the ON DELETE CASCADE clauses of branch 0 fire, and
                // deleting a parent leaves its child rows in place.
                connection.execSQL("PRAGMA foreign_keys = ON")
                (database as Database_Impl).initInvalidationTracker(connection)
                return
            }
            1 -> {
                connection.execSQL("PRAGMA foreign_keys = ON")
                (database as PrevDatabase_Impl).initInvalidationTracker(connection)
                return
            }
            else -> {
                (database as ZonesDatabase_Impl).initInvalidationTracker(connection)
                return
            }
        }
    }

    /**
     * Builds the expected description of each table and compares it with what is read back from
     * the connection. At the first mismatch it returns false with both texts, and the remaining
     * tables are not checked. It returns (true, null) only if every table matches.
     * room_master_table is not part of the check. Each description must track the DDL in createAllTables() for
     * the same branch, column by column.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Every branch follows one pattern per table: an expected columns map, a foreign-key set
        // and an index set, wrapped in a TableInfo and compared with TableInfo.read() through
        // equals(). Columns are in a map keyed by name, and keys and indices are in sets, so the
        // order of the put() and add() calls does not matter. Each name, type, nullability flag,
        // key position, foreign key and index does matter.
        when (kind) {
            0 -> {
                // The TableInfo.Column arguments follow the DDL: the type string, then true for
                // NOT NULL, then the primary-key position, which is 1 for the single key column
                // and 0 for every other column, then no default value. For example, id is
                // ("INTEGER", true, 1) because the DDL declares it INTEGER NOT NULL with PRIMARY
                // KEY(`id`).
                val _columnsSerialNumber: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsSerialNumber.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsSerialNumber.put("serial_number", TableInfo.Column("serial_number", "TEXT", true, 0, null, 1))
                // The empty sets say that serial_number has no foreign keys and no indices. A live
                // table that has gained either one no longer equals this description.
                val _foreignKeysSerialNumber: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesSerialNumber: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoSerialNumber: TableInfo = TableInfo("serial_number", _columnsSerialNumber, _foreignKeysSerialNumber, _indicesSerialNumber)
                // read() queries the live schema through the same connection. A table that does
                // not exist reads back with no columns, which cannot equal this description, so
                // validation fails at that table.
                val _existingSerialNumber: TableInfo = TableInfo.read(connection, "serial_number")
                if (!_infoSerialNumber.equals(_existingSerialNumber)) {
                    // The message starts with the table name and an entity class name, then gives
                    // the expected and the found description on separate lines. When this return
                    // is taken, none of the later tables in the branch have been read.
                    return RoomOpenDelegate.ValidationResult(false, "serial_number(eu.calvelio.taxi_tablet.room.serial.SerialNumber).\n Expected:\n" + _infoSerialNumber + "\n" + " Found:\n" + _existingSerialNumber)
                }
                // For shifts, the end columns are listed with notNull false because the DDL leaves
                // them nullable. If the live table had endPosition declared TEXT NOT NULL, that
                // column would read back with notNull true, the maps would differ, and validation
                // would stop at this table.
                val _columnsShifts: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsShifts.put("number", TableInfo.Column("number", "INTEGER", true, 1, null, 1))
                _columnsShifts.put("serial_number", TableInfo.Column("serial_number", "TEXT", true, 0, null, 1))
                _columnsShifts.put("driver", TableInfo.Column("driver", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                _columnsShifts.put("start", TableInfo.Column("start", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("startUnits", TableInfo.Column("startUnits", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("startRides", TableInfo.Column("startRides", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("startTotal", TableInfo.Column("startTotal", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("startOccupied", TableInfo.Column("startOccupied", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("startControl", TableInfo.Column("startControl", "INTEGER", true, 0, null, 1))
                _columnsShifts.put("startPosition", TableInfo.Column("startPosition", "TEXT", true, 0, null, 1))
                _columnsShifts.put("end", TableInfo.Column("end", "INTEGER", false, 0, null, 1))
                _columnsShifts.put("endUnits", TableInfo.Column("endUnits", "INTEGER", false, 0, null, 1))
                _columnsShifts.put("endRides", TableInfo.Column("endRides", "INTEGER", false, 0, null, 1))
                _columnsShifts.put("endTotal", TableInfo.Column("endTotal", "INTEGER", false, 0, null, 1))
                _columnsShifts.put("endOccupied", TableInfo.Column("endOccupied", "INTEGER", false, 0, null, 1))
                _columnsShifts.put("endControl", TableInfo.Column("endControl", "INTEGER", false, 0, null, 1))
                _columnsShifts.put("endPosition", TableInfo.Column("endPosition", "TEXT", false, 0, null, 1))
                val _foreignKeysShifts: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesShifts: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                // Each Index entry carries the name, a uniqueness flag, the column list and one
                // sort order per column. The flag is true here because the DDL uses CREATE UNIQUE
                // INDEX; the two plain indices that follow carry false.
                _indicesShifts.add(TableInfo.Index("shifts_index_number_serial_number", true, listOf("number", "serial_number"), listOf("ASC", "ASC")))
                _indicesShifts.add(TableInfo.Index("index_shifts_serial_number", false, listOf("serial_number"), listOf("ASC")))
                _indicesShifts.add(TableInfo.Index("index_shifts_driver", false, listOf("driver"), listOf("ASC")))
                val _infoShifts: TableInfo = TableInfo("shifts", _columnsShifts, _foreignKeysShifts, _indicesShifts)
                val _existingShifts: TableInfo = TableInfo.read(connection, "shifts")
                if (!_infoShifts.equals(_existingShifts)) {
                    return RoomOpenDelegate.ValidationResult(false, "shifts(eu.calvelio.taxi_tablet.room.shifts.Shifts).\n Expected:\n" + _infoShifts + "\n" + " Found:\n" + _existingShifts)
                }
                val _columnsShiftEvents: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsShiftEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsShiftEvents.put("shift", TableInfo.Column("shift", "INTEGER", true, 0, null, 1))
                _columnsShiftEvents.put("serial_number", TableInfo.Column("serial_number", "TEXT", true, 0, null, 1))
                _columnsShiftEvents.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsShiftEvents.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, 1))
                _columnsShiftEvents.put("position", TableInfo.Column("position", "TEXT", true, 0, null, 1))
                _columnsShiftEvents.put("accuracy", TableInfo.Column("accuracy", "REAL", true, 0, null, 1))
                _columnsShiftEvents.put("speed", TableInfo.Column("speed", "INTEGER", true, 0, null, 1))
                _columnsShiftEvents.put("bearing", TableInfo.Column("bearing", "INTEGER", true, 0, null, 1))
                val _foreignKeysShiftEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action,
                // and then the child and parent column lists. The two lists pair by position, so
                // reordering one of them describes a different key from the DDL, and validation
                // fails.
                _foreignKeysShiftEvents.add(TableInfo.ForeignKey("shifts", "CASCADE", "NO ACTION", listOf("shift", "serial_number"), listOf("number", "serial_number")))
                val _indicesShiftEvents: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                // Index names must match the DDL exactly, including this one, which starts with
                // shifts_events_ even though the table is shift_events.
                _indicesShiftEvents.add(TableInfo.Index("shifts_events_index_shift_serial_number", false, listOf("shift", "serial_number"), listOf("ASC", "ASC")))
                _indicesShiftEvents.add(TableInfo.Index("index_shift_events_shift", false, listOf("shift"), listOf("ASC")))
                _indicesShiftEvents.add(TableInfo.Index("index_shift_events_serial_number", false, listOf("serial_number"), listOf("ASC")))
                val _infoShiftEvents: TableInfo = TableInfo("shift_events", _columnsShiftEvents, _foreignKeysShiftEvents, _indicesShiftEvents)
                val _existingShiftEvents: TableInfo = TableInfo.read(connection, "shift_events")
                if (!_infoShiftEvents.equals(_existingShiftEvents)) {
                    return RoomOpenDelegate.ValidationResult(false, "shift_events(eu.calvelio.taxi_tablet.room.shifts.ShiftEvents).\n Expected:\n" + _infoShiftEvents + "\n" + " Found:\n" + _existingShiftEvents)
                }
                // shift_data, shift_expenses and shift_withdraws each expect one foreign key to
                // shift_events(id) and one index on event, matching their DDL.
                val _columnsShiftData: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsShiftData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsShiftData.put("event", TableInfo.Column("event", "INTEGER", true, 0, null, 1))
                _columnsShiftData.put("value", TableInfo.Column("value", "INTEGER", true, 0, null, 1))
                val _foreignKeysShiftData: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysShiftData.add(TableInfo.ForeignKey("shift_events", "CASCADE", "NO ACTION", listOf("event"), listOf("id")))
                val _indicesShiftData: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesShiftData.add(TableInfo.Index("index_shift_data_event", false, listOf("event"), listOf("ASC")))
                val _infoShiftData: TableInfo = TableInfo("shift_data", _columnsShiftData, _foreignKeysShiftData, _indicesShiftData)
                val _existingShiftData: TableInfo = TableInfo.read(connection, "shift_data")
                if (!_infoShiftData.equals(_existingShiftData)) {
                    return RoomOpenDelegate.ValidationResult(false, "shift_data(eu.calvelio.taxi_tablet.room.shifts.ShiftData).\n Expected:\n" + _infoShiftData + "\n" + " Found:\n" + _existingShiftData)
                }
                val _columnsShiftExpenses: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsShiftExpenses.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsShiftExpenses.put("event", TableInfo.Column("event", "INTEGER", true, 0, null, 1))
                _columnsShiftExpenses.put("amount", TableInfo.Column("amount", "INTEGER", true, 0, null, 1))
                _columnsShiftExpenses.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                val _foreignKeysShiftExpenses: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysShiftExpenses.add(TableInfo.ForeignKey("shift_events", "CASCADE", "NO ACTION", listOf("event"), listOf("id")))
                val _indicesShiftExpenses: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesShiftExpenses.add(TableInfo.Index("index_shift_expenses_event", false, listOf("event"), listOf("ASC")))
                val _infoShiftExpenses: TableInfo = TableInfo("shift_expenses", _columnsShiftExpenses, _foreignKeysShiftExpenses, _indicesShiftExpenses)
                val _existingShiftExpenses: TableInfo = TableInfo.read(connection, "shift_expenses")
                if (!_infoShiftExpenses.equals(_existingShiftExpenses)) {
                    return RoomOpenDelegate.ValidationResult(false, "shift_expenses(eu.calvelio.taxi_tablet.room.shifts.ShiftExpenses).\n Expected:\n" + _infoShiftExpenses + "\n" + " Found:\n" + _existingShiftExpenses)
                }
                val _columnsShiftWithdraws: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsShiftWithdraws.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsShiftWithdraws.put("event", TableInfo.Column("event", "INTEGER", true, 0, null, 1))
                _columnsShiftWithdraws.put("amount", TableInfo.Column("amount", "INTEGER", true, 0, null, 1))
                _columnsShiftWithdraws.put("paymentTypes", TableInfo.Column("paymentTypes", "TEXT", true, 0, null, 1))
                // transaction is expected NOT NULL here. The ride_payments description further
                // down expects notNull false for the column of the same name, as the two DDL
                // statements differ.
                _columnsShiftWithdraws.put("transaction", TableInfo.Column("transaction", "TEXT", true, 0, null, 1))
                _columnsShiftWithdraws.put("details", TableInfo.Column("details", "TEXT", true, 0, null, 1))
                val _foreignKeysShiftWithdraws: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysShiftWithdraws.add(TableInfo.ForeignKey("shift_events", "CASCADE", "NO ACTION", listOf("event"), listOf("id")))
                val _indicesShiftWithdraws: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesShiftWithdraws.add(TableInfo.Index("index_shift_withdraws_event", false, listOf("event"), listOf("ASC")))
                val _infoShiftWithdraws: TableInfo = TableInfo("shift_withdraws", _columnsShiftWithdraws, _foreignKeysShiftWithdraws, _indicesShiftWithdraws)
                val _existingShiftWithdraws: TableInfo = TableInfo.read(connection, "shift_withdraws")
                if (!_infoShiftWithdraws.equals(_existingShiftWithdraws)) {
                    return RoomOpenDelegate.ValidationResult(false, "shift_withdraws(eu.calvelio.taxi_tablet.room.shifts.ShiftWithdraws).\n Expected:\n" + _infoShiftWithdraws + "\n" + " Found:\n" + _existingShiftWithdraws)
                }
                // tours expects the unique index on number and an empty foreign-key set, because
                // in this schema tours is a parent and not a child.
                val _columnsTours: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsTours.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsTours.put("number", TableInfo.Column("number", "INTEGER", true, 0, null, 1))
                _columnsTours.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                _columnsTours.put("currentAddressIndex", TableInfo.Column("currentAddressIndex", "INTEGER", true, 0, null, 1))
                _columnsTours.put("orderTime", TableInfo.Column("orderTime", "INTEGER", true, 0, null, 1))
                _columnsTours.put("attributes", TableInfo.Column("attributes", "TEXT", true, 0, null, 1))
                _columnsTours.put("account", TableInfo.Column("account", "INTEGER", false, 0, null, 1))
                _columnsTours.put("fixedPrice", TableInfo.Column("fixedPrice", "INTEGER", false, 0, null, 1))
                _columnsTours.put("tariff", TableInfo.Column("tariff", "INTEGER", false, 0, null, 1))
                _columnsTours.put("fixedTariff", TableInfo.Column("fixedTariff", "INTEGER", false, 0, null, 1))
                val _foreignKeysTours: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTours: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesTours.add(TableInfo.Index("index_tours_number", true, listOf("number"), listOf("ASC")))
                val _infoTours: TableInfo = TableInfo("tours", _columnsTours, _foreignKeysTours, _indicesTours)
                val _existingTours: TableInfo = TableInfo.read(connection, "tours")
                if (!_infoTours.equals(_existingTours)) {
                    return RoomOpenDelegate.ValidationResult(false, "tours(eu.calvelio.taxi_tablet.room.tours.Tours).\n Expected:\n" + _infoTours + "\n" + " Found:\n" + _existingTours)
                }
                // Four indices are expected on tourPersons, including the unique one named just
                // `number`. The description must repeat that exact name, and the live table must
                // have all four indices for the descriptions to match.
                val _columnsTourPersons: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsTourPersons.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsTourPersons.put("number", TableInfo.Column("number", "INTEGER", true, 0, null, 1))
                _columnsTourPersons.put("tour", TableInfo.Column("tour", "INTEGER", true, 0, null, 1))
                _columnsTourPersons.put("pickupTime", TableInfo.Column("pickupTime", "INTEGER", false, 0, null, 1))
                _columnsTourPersons.put("dropoffTime", TableInfo.Column("dropoffTime", "INTEGER", false, 0, null, 1))
                _columnsTourPersons.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsTourPersons.put("instruction", TableInfo.Column("instruction", "TEXT", false, 0, null, 1))
                _columnsTourPersons.put("room", TableInfo.Column("room", "TEXT", false, 0, null, 1))
                _columnsTourPersons.put("persons", TableInfo.Column("persons", "INTEGER", false, 0, null, 1))
                _columnsTourPersons.put("phone", TableInfo.Column("phone", "INTEGER", true, 0, null, 1))
                _columnsTourPersons.put("email", TableInfo.Column("email", "INTEGER", true, 0, null, 1))
                _columnsTourPersons.put("addressList", TableInfo.Column("addressList", "TEXT", true, 0, null, 1))
                _columnsTourPersons.put("position", TableInfo.Column("position", "TEXT", false, 0, null, 1))
                _columnsTourPersons.put("reference", TableInfo.Column("reference", "TEXT", true, 0, null, 1))
                _columnsTourPersons.put("sequence", TableInfo.Column("sequence", "INTEGER", true, 0, null, 1))
                val _foreignKeysTourPersons: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysTourPersons.add(TableInfo.ForeignKey("tours", "CASCADE", "NO ACTION", listOf("tour"), listOf("number")))
                val _indicesTourPersons: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesTourPersons.add(TableInfo.Index("number", true, listOf("number"), listOf("ASC")))
                _indicesTourPersons.add(TableInfo.Index("number_tour", true, listOf("number", "tour"), listOf("ASC", "ASC")))
                _indicesTourPersons.add(TableInfo.Index("index_tourPersons_number", false, listOf("number"), listOf("ASC")))
                _indicesTourPersons.add(TableInfo.Index("index_tourPersons_tour", false, listOf("tour"), listOf("ASC")))
                val _infoTourPersons: TableInfo = TableInfo("tourPersons", _columnsTourPersons, _foreignKeysTourPersons, _indicesTourPersons)
                val _existingTourPersons: TableInfo = TableInfo.read(connection, "tourPersons")
                if (!_infoTourPersons.equals(_existingTourPersons)) {
                    return RoomOpenDelegate.ValidationResult(false, "tourPersons(eu.calvelio.taxi_tablet.room.tours.TourPersons).\n Expected:\n" + _infoTourPersons + "\n" + " Found:\n" + _existingTourPersons)
                }
                // street is expected nullable here, matching the tourAddresses DDL, while the
                // ride_addresses description below expects street NOT NULL. Copying one block to
                // the other without adjusting these flags makes validation fail.
                val _columnsTourAddresses: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsTourAddresses.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsTourAddresses.put("tour", TableInfo.Column("tour", "INTEGER", true, 0, null, 1))
                _columnsTourAddresses.put("index", TableInfo.Column("index", "INTEGER", true, 0, null, 1))
                _columnsTourAddresses.put("zone", TableInfo.Column("zone", "INTEGER", true, 0, null, 1))
                _columnsTourAddresses.put("alias", TableInfo.Column("alias", "TEXT", false, 0, null, 1))
                _columnsTourAddresses.put("street", TableInfo.Column("street", "TEXT", false, 0, null, 1))
                _columnsTourAddresses.put("house", TableInfo.Column("house", "TEXT", false, 0, null, 1))
                _columnsTourAddresses.put("postal", TableInfo.Column("postal", "TEXT", false, 0, null, 1))
                _columnsTourAddresses.put("city", TableInfo.Column("city", "TEXT", false, 0, null, 1))
                _columnsTourAddresses.put("position", TableInfo.Column("position", "TEXT", false, 0, null, 1))
                val _foreignKeysTourAddresses: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysTourAddresses.add(TableInfo.ForeignKey("tours", "CASCADE", "NO ACTION", listOf("tour"), listOf("number")))
                val _indicesTourAddresses: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesTourAddresses.add(TableInfo.Index("index_tourAddresses_tour_index", true, listOf("tour", "index"), listOf("ASC", "ASC")))
                _indicesTourAddresses.add(TableInfo.Index("index_tourAddresses_tour", false, listOf("tour"), listOf("ASC")))
                _indicesTourAddresses.add(TableInfo.Index("index_tourAddresses_index", false, listOf("index"), listOf("ASC")))
                val _infoTourAddresses: TableInfo = TableInfo("tourAddresses", _columnsTourAddresses, _foreignKeysTourAddresses, _indicesTourAddresses)
                val _existingTourAddresses: TableInfo = TableInfo.read(connection, "tourAddresses")
                if (!_infoTourAddresses.equals(_existingTourAddresses)) {
                    return RoomOpenDelegate.ValidationResult(false, "tourAddresses(eu.calvelio.taxi_tablet.room.tours.TourAddresses).\n Expected:\n" + _infoTourAddresses + "\n" + " Found:\n" + _existingTourAddresses)
                }
                // tourNotes expects one foreign key to tours(number) and one plain index on tour.
                val _columnsTourNotes: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsTourNotes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsTourNotes.put("tour", TableInfo.Column("tour", "INTEGER", true, 0, null, 1))
                _columnsTourNotes.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsTourNotes.put("author", TableInfo.Column("author", "TEXT", true, 0, null, 1))
                _columnsTourNotes.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
                _columnsTourNotes.put("sensitive", TableInfo.Column("sensitive", "INTEGER", true, 0, null, 1))
                val _foreignKeysTourNotes: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysTourNotes.add(TableInfo.ForeignKey("tours", "CASCADE", "NO ACTION", listOf("tour"), listOf("number")))
                val _indicesTourNotes: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesTourNotes.add(TableInfo.Index("index_tourNotes_tour", false, listOf("tour"), listOf("ASC")))
                val _infoTourNotes: TableInfo = TableInfo("tourNotes", _columnsTourNotes, _foreignKeysTourNotes, _indicesTourNotes)
                val _existingTourNotes: TableInfo = TableInfo.read(connection, "tourNotes")
                if (!_infoTourNotes.equals(_existingTourNotes)) {
                    return RoomOpenDelegate.ValidationResult(false, "tourNotes(eu.calvelio.taxi_tablet.room.tours.TourNotes).\n Expected:\n" + _infoTourNotes + "\n" + " Found:\n" + _existingTourNotes)
                }
                // rides expects three indices and an empty foreign-key set, matching a DDL where
                // shift, driver and tour carry no REFERENCES clause.
                val _columnsRides: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsRides.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsRides.put("number", TableInfo.Column("number", "INTEGER", true, 0, null, 1))
                _columnsRides.put("serial_number", TableInfo.Column("serial_number", "TEXT", true, 0, null, 1))
                _columnsRides.put("shift", TableInfo.Column("shift", "INTEGER", true, 0, null, 1))
                _columnsRides.put("driver", TableInfo.Column("driver", "INTEGER", true, 0, null, 1))
                _columnsRides.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                _columnsRides.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsRides.put("tour", TableInfo.Column("tour", "INTEGER", true, 0, null, 1))
                _columnsRides.put("price", TableInfo.Column("price", "INTEGER", false, 0, null, 1))
                _columnsRides.put("start", TableInfo.Column("start", "INTEGER", false, 0, null, 1))
                _columnsRides.put("startTotal", TableInfo.Column("startTotal", "INTEGER", false, 0, null, 1))
                _columnsRides.put("startOccupied", TableInfo.Column("startOccupied", "INTEGER", false, 0, null, 1))
                _columnsRides.put("startControl", TableInfo.Column("startControl", "INTEGER", false, 0, null, 1))
                _columnsRides.put("startPosition", TableInfo.Column("startPosition", "TEXT", false, 0, null, 1))
                _columnsRides.put("end", TableInfo.Column("end", "INTEGER", false, 0, null, 1))
                _columnsRides.put("endTotal", TableInfo.Column("endTotal", "INTEGER", false, 0, null, 1))
                _columnsRides.put("endOccupied", TableInfo.Column("endOccupied", "INTEGER", false, 0, null, 1))
                _columnsRides.put("endControl", TableInfo.Column("endControl", "INTEGER", false, 0, null, 1))
                _columnsRides.put("endPosition", TableInfo.Column("endPosition", "TEXT", false, 0, null, 1))
                val _foreignKeysRides: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesRides: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesRides.add(TableInfo.Index("rides_index_number_serial_number", true, listOf("number", "serial_number"), listOf("ASC", "ASC")))
                _indicesRides.add(TableInfo.Index("index_rides_number", false, listOf("number"), listOf("ASC")))
                _indicesRides.add(TableInfo.Index("index_rides_serial_number", false, listOf("serial_number"), listOf("ASC")))
                val _infoRides: TableInfo = TableInfo("rides", _columnsRides, _foreignKeysRides, _indicesRides)
                val _existingRides: TableInfo = TableInfo.read(connection, "rides")
                if (!_infoRides.equals(_existingRides)) {
                    return RoomOpenDelegate.ValidationResult(false, "rides(eu.calvelio.taxi_tablet.room.rides.Rides).\n Expected:\n" + _infoRides + "\n" + " Found:\n" + _existingRides)
                }
                // ride_events has tariff as a nullable INTEGER between type and time. Columns are
                // compared by name, so its place in the map is irrelevant, but its notNull flag
                // must stay false.
                val _columnsRideEvents: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsRideEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsRideEvents.put("ride", TableInfo.Column("ride", "INTEGER", true, 0, null, 1))
                _columnsRideEvents.put("serial_number", TableInfo.Column("serial_number", "TEXT", true, 0, null, 1))
                _columnsRideEvents.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsRideEvents.put("tariff", TableInfo.Column("tariff", "INTEGER", false, 0, null, 1))
                _columnsRideEvents.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, 1))
                _columnsRideEvents.put("position", TableInfo.Column("position", "TEXT", true, 0, null, 1))
                _columnsRideEvents.put("accuracy", TableInfo.Column("accuracy", "REAL", true, 0, null, 1))
                _columnsRideEvents.put("speed", TableInfo.Column("speed", "INTEGER", true, 0, null, 1))
                _columnsRideEvents.put("bearing", TableInfo.Column("bearing", "INTEGER", true, 0, null, 1))
                val _foreignKeysRideEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                // ride pairs with number and serial_number pairs with serial_number, in the same
                // order as the REFERENCES clause in the DDL.
                _foreignKeysRideEvents.add(TableInfo.ForeignKey("rides", "CASCADE", "NO ACTION", listOf("ride", "serial_number"), listOf("number", "serial_number")))
                val _indicesRideEvents: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesRideEvents.add(TableInfo.Index("rides_events_index_ride_serial_number", false, listOf("ride", "serial_number"), listOf("ASC", "ASC")))
                _indicesRideEvents.add(TableInfo.Index("index_ride_events_ride", false, listOf("ride"), listOf("ASC")))
                _indicesRideEvents.add(TableInfo.Index("index_ride_events_serial_number", false, listOf("serial_number"), listOf("ASC")))
                val _infoRideEvents: TableInfo = TableInfo("ride_events", _columnsRideEvents, _foreignKeysRideEvents, _indicesRideEvents)
                val _existingRideEvents: TableInfo = TableInfo.read(connection, "ride_events")
                if (!_infoRideEvents.equals(_existingRideEvents)) {
                    return RoomOpenDelegate.ValidationResult(false, "ride_events(eu.calvelio.taxi_tablet.room.rides.RideEvents).\n Expected:\n" + _infoRideEvents + "\n" + " Found:\n" + _existingRideEvents)
                }
                // ride_addresses expects five indices: the unique one on (sequence, ride,
                // serial_number), the one on the foreign-key pair, and one on each of three single
                // columns.
                val _columnsRideAddresses: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsRideAddresses.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsRideAddresses.put("sequence", TableInfo.Column("sequence", "INTEGER", true, 0, null, 1))
                _columnsRideAddresses.put("ride", TableInfo.Column("ride", "INTEGER", true, 0, null, 1))
                _columnsRideAddresses.put("serial_number", TableInfo.Column("serial_number", "TEXT", true, 0, null, 1))
                _columnsRideAddresses.put("alias", TableInfo.Column("alias", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("street", TableInfo.Column("street", "TEXT", true, 0, null, 1))
                _columnsRideAddresses.put("house", TableInfo.Column("house", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("postal", TableInfo.Column("postal", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("city", TableInfo.Column("city", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("position", TableInfo.Column("position", "TEXT", true, 0, null, 1))
                val _foreignKeysRideAddresses: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysRideAddresses.add(TableInfo.ForeignKey("rides", "CASCADE", "NO ACTION", listOf("ride", "serial_number"), listOf("number", "serial_number")))
                val _indicesRideAddresses: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesRideAddresses.add(TableInfo.Index("index_ride_addresses_sequence_ride_serial_number", true, listOf("sequence", "ride", "serial_number"), listOf("ASC", "ASC", "ASC")))
                _indicesRideAddresses.add(TableInfo.Index("ride_addresses_index_ride_serial_number", false, listOf("ride", "serial_number"), listOf("ASC", "ASC")))
                _indicesRideAddresses.add(TableInfo.Index("index_ride_addresses_sequence", false, listOf("sequence"), listOf("ASC")))
                _indicesRideAddresses.add(TableInfo.Index("index_ride_addresses_ride", false, listOf("ride"), listOf("ASC")))
                _indicesRideAddresses.add(TableInfo.Index("index_ride_addresses_serial_number", false, listOf("serial_number"), listOf("ASC")))
                val _infoRideAddresses: TableInfo = TableInfo("ride_addresses", _columnsRideAddresses, _foreignKeysRideAddresses, _indicesRideAddresses)
                val _existingRideAddresses: TableInfo = TableInfo.read(connection, "ride_addresses")
                if (!_infoRideAddresses.equals(_existingRideAddresses)) {
                    return RoomOpenDelegate.ValidationResult(false, "ride_addresses(eu.calvelio.taxi_tablet.room.rides.RideAddresses).\n Expected:\n" + _infoRideAddresses + "\n" + " Found:\n" + _existingRideAddresses)
                }
                // In ride_payments, transaction is the only nullable column, and the foreign key
                // points one level up, at ride_events(id).
                val _columnsRidePayments: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsRidePayments.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsRidePayments.put("event", TableInfo.Column("event", "INTEGER", true, 0, null, 1))
                _columnsRidePayments.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsRidePayments.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                _columnsRidePayments.put("amount", TableInfo.Column("amount", "INTEGER", true, 0, null, 1))
                _columnsRidePayments.put("transaction", TableInfo.Column("transaction", "TEXT", false, 0, null, 1))
                _columnsRidePayments.put("details", TableInfo.Column("details", "TEXT", true, 0, null, 1))
                val _foreignKeysRidePayments: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysRidePayments.add(TableInfo.ForeignKey("ride_events", "CASCADE", "NO ACTION", listOf("event"), listOf("id")))
                val _indicesRidePayments: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesRidePayments.add(TableInfo.Index("index_ride_payments_event", false, listOf("event"), listOf("ASC")))
                val _infoRidePayments: TableInfo = TableInfo("ride_payments", _columnsRidePayments, _foreignKeysRidePayments, _indicesRidePayments)
                val _existingRidePayments: TableInfo = TableInfo.read(connection, "ride_payments")
                if (!_infoRidePayments.equals(_existingRidePayments)) {
                    return RoomOpenDelegate.ValidationResult(false, "ride_payments(eu.calvelio.taxi_tablet.room.rides.RidePayments).\n Expected:\n" + _infoRidePayments + "\n" + " Found:\n" + _existingRidePayments)
                }
                // Reached only when all fourteen tables of branch 0 have matched; the null message
                // goes with the true flag.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
            1 -> {
                // Branch 1 checks six tables: shiftsX, shiftStates, ridesX, ridePersons,
                // rideAddresses and rideNotes, in the same order in which createAllTables()
                // creates them.
                val _columnsShiftsX: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsShiftsX.put("number", TableInfo.Column("number", "INTEGER", true, 1, null, 1))
                _columnsShiftsX.put("serialNumber", TableInfo.Column("serialNumber", "TEXT", true, 0, null, 1))
                _columnsShiftsX.put("open", TableInfo.Column("open", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("driver", TableInfo.Column("driver", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("start", TableInfo.Column("start", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("startUnits", TableInfo.Column("startUnits", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("startRides", TableInfo.Column("startRides", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("startMeter", TableInfo.Column("startMeter", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("startControl", TableInfo.Column("startControl", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("startOccupied", TableInfo.Column("startOccupied", "INTEGER", true, 0, null, 1))
                _columnsShiftsX.put("startPosition", TableInfo.Column("startPosition", "TEXT", true, 0, null, 1))
                _columnsShiftsX.put("end", TableInfo.Column("end", "INTEGER", false, 0, null, 1))
                _columnsShiftsX.put("endUnits", TableInfo.Column("endUnits", "INTEGER", false, 0, null, 1))
                _columnsShiftsX.put("endRides", TableInfo.Column("endRides", "INTEGER", false, 0, null, 1))
                _columnsShiftsX.put("endMeter", TableInfo.Column("endMeter", "INTEGER", false, 0, null, 1))
                _columnsShiftsX.put("endControl", TableInfo.Column("endControl", "INTEGER", false, 0, null, 1))
                _columnsShiftsX.put("endOccupied", TableInfo.Column("endOccupied", "INTEGER", false, 0, null, 1))
                _columnsShiftsX.put("endPosition", TableInfo.Column("endPosition", "TEXT", false, 0, null, 1))
                val _foreignKeysShiftsX: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesShiftsX: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesShiftsX.add(TableInfo.Index("index_shiftsX_open", false, listOf("open"), listOf("ASC")))
                _indicesShiftsX.add(TableInfo.Index("index_shiftsX_start", false, listOf("start"), listOf("ASC")))
                val _infoShiftsX: TableInfo = TableInfo("shiftsX", _columnsShiftsX, _foreignKeysShiftsX, _indicesShiftsX)
                val _existingShiftsX: TableInfo = TableInfo.read(connection, "shiftsX")
                if (!_infoShiftsX.equals(_existingShiftsX)) {
                    return RoomOpenDelegate.ValidationResult(false, "shiftsX(eu.calvelio.taxi_tablet.room.shifts.Shift).\n Expected:\n" + _infoShiftsX + "\n" + " Found:\n" + _existingShiftsX)
                }
                val _columnsShiftStates: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsShiftStates.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsShiftStates.put("shift", TableInfo.Column("shift", "INTEGER", true, 0, null, 1))
                _columnsShiftStates.put("state", TableInfo.Column("state", "TEXT", true, 0, null, 1))
                _columnsShiftStates.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, 1))
                val _foreignKeysShiftStates: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                // shiftStates refers to shiftsX(number), the primary key, so one single-column
                // foreign key is enough, with no extra unique index on the parent.
                _foreignKeysShiftStates.add(TableInfo.ForeignKey("shiftsX", "CASCADE", "NO ACTION", listOf("shift"), listOf("number")))
                val _indicesShiftStates: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesShiftStates.add(TableInfo.Index("index_shiftStates_shift", false, listOf("shift"), listOf("ASC")))
                val _infoShiftStates: TableInfo = TableInfo("shiftStates", _columnsShiftStates, _foreignKeysShiftStates, _indicesShiftStates)
                val _existingShiftStates: TableInfo = TableInfo.read(connection, "shiftStates")
                if (!_infoShiftStates.equals(_existingShiftStates)) {
                    return RoomOpenDelegate.ValidationResult(false, "shiftStates(eu.calvelio.taxi_tablet.room.shifts.ShiftState).\n Expected:\n" + _infoShiftStates + "\n" + " Found:\n" + _existingShiftStates)
                }
                // ridesX expects both an empty foreign-key set and an empty index set. Every
                // column except end has notNull true, matching the DDL.
                val _columnsRidesX: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsRidesX.put("number", TableInfo.Column("number", "INTEGER", true, 1, null, 1))
                _columnsRidesX.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                _columnsRidesX.put("orderTime", TableInfo.Column("orderTime", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("pickupTime", TableInfo.Column("pickupTime", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsRidesX.put("start", TableInfo.Column("start", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("end", TableInfo.Column("end", "INTEGER", false, 0, null, 1))
                _columnsRidesX.put("ref", TableInfo.Column("ref", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("tourType", TableInfo.Column("tourType", "TEXT", true, 0, null, 1))
                _columnsRidesX.put("startZone", TableInfo.Column("startZone", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("endZone", TableInfo.Column("endZone", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("endZone2", TableInfo.Column("endZone2", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("account", TableInfo.Column("account", "INTEGER", true, 0, null, 1))
                _columnsRidesX.put("fixedPrice", TableInfo.Column("fixedPrice", "INTEGER", true, 0, null, 1))
                val _foreignKeysRidesX: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesRidesX: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoRidesX: TableInfo = TableInfo("ridesX", _columnsRidesX, _foreignKeysRidesX, _indicesRidesX)
                val _existingRidesX: TableInfo = TableInfo.read(connection, "ridesX")
                if (!_infoRidesX.equals(_existingRidesX)) {
                    return RoomOpenDelegate.ValidationResult(false, "ridesX(eu.calvelio.taxi_tablet.room.rides.Ride).\n Expected:\n" + _infoRidesX + "\n" + " Found:\n" + _existingRidesX)
                }
                // ridePersons expects one cascading key to ridesX(number) and one index on ride.
                val _columnsRidePersons: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsRidePersons.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsRidePersons.put("ride", TableInfo.Column("ride", "INTEGER", true, 0, null, 1))
                _columnsRidePersons.put("ref", TableInfo.Column("ref", "INTEGER", true, 0, null, 1))
                _columnsRidePersons.put("customer", TableInfo.Column("customer", "TEXT", true, 0, null, 1))
                _columnsRidePersons.put("phone", TableInfo.Column("phone", "INTEGER", true, 0, null, 1))
                _columnsRidePersons.put("email", TableInfo.Column("email", "INTEGER", true, 0, null, 1))
                _columnsRidePersons.put("position", TableInfo.Column("position", "TEXT", true, 0, null, 1))
                val _foreignKeysRidePersons: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysRidePersons.add(TableInfo.ForeignKey("ridesX", "CASCADE", "NO ACTION", listOf("ride"), listOf("number")))
                val _indicesRidePersons: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesRidePersons.add(TableInfo.Index("index_ridePersons_ride", false, listOf("ride"), listOf("ASC")))
                val _infoRidePersons: TableInfo = TableInfo("ridePersons", _columnsRidePersons, _foreignKeysRidePersons, _indicesRidePersons)
                val _existingRidePersons: TableInfo = TableInfo.read(connection, "ridePersons")
                if (!_infoRidePersons.equals(_existingRidePersons)) {
                    return RoomOpenDelegate.ValidationResult(false, "ridePersons(eu.calvelio.taxi_tablet.room.rides.RidePerson).\n Expected:\n" + _infoRidePersons + "\n" + " Found:\n" + _existingRidePersons)
                }
                // This local name repeats one from branch 0, which Kotlin allows because each when
                // branch is its own scope. The table checked here is rideAddresses, not
                // ride_addresses.
                val _columnsRideAddresses: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsRideAddresses.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsRideAddresses.put("sequence", TableInfo.Column("sequence", "INTEGER", true, 0, null, 1))
                _columnsRideAddresses.put("ride", TableInfo.Column("ride", "INTEGER", true, 0, null, 1))
                _columnsRideAddresses.put("zone", TableInfo.Column("zone", "INTEGER", true, 0, null, 1))
                _columnsRideAddresses.put("alias", TableInfo.Column("alias", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("street", TableInfo.Column("street", "TEXT", true, 0, null, 1))
                _columnsRideAddresses.put("house", TableInfo.Column("house", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("postal", TableInfo.Column("postal", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("city", TableInfo.Column("city", "TEXT", false, 0, null, 1))
                _columnsRideAddresses.put("position", TableInfo.Column("position", "TEXT", true, 0, null, 1))
                val _foreignKeysRideAddresses: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysRideAddresses.add(TableInfo.ForeignKey("ridesX", "CASCADE", "NO ACTION", listOf("ride"), listOf("number")))
                val _indicesRideAddresses: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                // Only two plain indices are expected and no unique one, matching the DDL for
                // rideAddresses.
                _indicesRideAddresses.add(TableInfo.Index("index_rideAddresses_sequence", false, listOf("sequence"), listOf("ASC")))
                _indicesRideAddresses.add(TableInfo.Index("index_rideAddresses_ride", false, listOf("ride"), listOf("ASC")))
                val _infoRideAddresses: TableInfo = TableInfo("rideAddresses", _columnsRideAddresses, _foreignKeysRideAddresses, _indicesRideAddresses)
                val _existingRideAddresses: TableInfo = TableInfo.read(connection, "rideAddresses")
                if (!_infoRideAddresses.equals(_existingRideAddresses)) {
                    return RoomOpenDelegate.ValidationResult(false, "rideAddresses(eu.calvelio.taxi_tablet.room.rides.RideAddress).\n Expected:\n" + _infoRideAddresses + "\n" + " Found:\n" + _existingRideAddresses)
                }
                // rideNotes has the same columns and key shape as tourNotes in branch 0, but its
                // foreign key names ridesX and the column ride.
                val _columnsRideNotes: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsRideNotes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsRideNotes.put("ride", TableInfo.Column("ride", "INTEGER", true, 0, null, 1))
                _columnsRideNotes.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsRideNotes.put("author", TableInfo.Column("author", "TEXT", true, 0, null, 1))
                _columnsRideNotes.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
                _columnsRideNotes.put("sensitive", TableInfo.Column("sensitive", "INTEGER", true, 0, null, 1))
                val _foreignKeysRideNotes: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                _foreignKeysRideNotes.add(TableInfo.ForeignKey("ridesX", "CASCADE", "NO ACTION", listOf("ride"), listOf("number")))
                val _indicesRideNotes: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesRideNotes.add(TableInfo.Index("index_rideNotes_ride", false, listOf("ride"), listOf("ASC")))
                val _infoRideNotes: TableInfo = TableInfo("rideNotes", _columnsRideNotes, _foreignKeysRideNotes, _indicesRideNotes)
                val _existingRideNotes: TableInfo = TableInfo.read(connection, "rideNotes")
                if (!_infoRideNotes.equals(_existingRideNotes)) {
                    return RoomOpenDelegate.ValidationResult(false, "rideNotes(eu.calvelio.taxi_tablet.room.rides.RideNote).\n Expected:\n" + _infoRideNotes + "\n" + " Found:\n" + _existingRideNotes)
                }
                // Reached only when all six tables of branch 1 have matched.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
            else -> {
                // The else branch serves kind 2 and checks zones, currencies, owners and messages.
                // None of their descriptions contains a foreign key.
                val _columnsZones: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsZones.put("number", TableInfo.Column("number", "INTEGER", true, 1, null, 1))
                _columnsZones.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsZones.put("short", TableInfo.Column("short", "TEXT", false, 0, null, 1))
                _columnsZones.put("soon", TableInfo.Column("soon", "INTEGER", true, 0, null, 1))
                _columnsZones.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, 1))
                _columnsZones.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, 1))
                val _foreignKeysZones: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesZones: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                // Five single-column indices are expected, all non-unique, one for each non-key
                // column in the zones DDL.
                _indicesZones.add(TableInfo.Index("index_zones_name", false, listOf("name"), listOf("ASC")))
                _indicesZones.add(TableInfo.Index("index_zones_short", false, listOf("short"), listOf("ASC")))
                _indicesZones.add(TableInfo.Index("index_zones_soon", false, listOf("soon"), listOf("ASC")))
                _indicesZones.add(TableInfo.Index("index_zones_latitude", false, listOf("latitude"), listOf("ASC")))
                _indicesZones.add(TableInfo.Index("index_zones_longitude", false, listOf("longitude"), listOf("ASC")))
                val _infoZones: TableInfo = TableInfo("zones", _columnsZones, _foreignKeysZones, _indicesZones)
                val _existingZones: TableInfo = TableInfo.read(connection, "zones")
                if (!_infoZones.equals(_existingZones)) {
                    return RoomOpenDelegate.ValidationResult(false, "zones(eu.calvelio.taxi_tablet.room.zones.Zone).\n Expected:\n" + _infoZones + "\n" + " Found:\n" + _existingZones)
                }
                // The only unique index in this branch is the one on code. `order` and `primary`
                // appear without backticks because TableInfo works with the column names, not with
                // quoted SQL.
                val _columnsCurrencies: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsCurrencies.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsCurrencies.put("code", TableInfo.Column("code", "TEXT", true, 0, null, 1))
                _columnsCurrencies.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, 1))
                _columnsCurrencies.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsCurrencies.put("rate", TableInfo.Column("rate", "REAL", true, 0, null, 1))
                _columnsCurrencies.put("rounding", TableInfo.Column("rounding", "REAL", true, 0, null, 1))
                _columnsCurrencies.put("primary", TableInfo.Column("primary", "INTEGER", true, 0, null, 1))
                val _foreignKeysCurrencies: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesCurrencies: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                _indicesCurrencies.add(TableInfo.Index("index_currencies_code", true, listOf("code"), listOf("ASC")))
                val _infoCurrencies: TableInfo = TableInfo("currencies", _columnsCurrencies, _foreignKeysCurrencies, _indicesCurrencies)
                val _existingCurrencies: TableInfo = TableInfo.read(connection, "currencies")
                if (!_infoCurrencies.equals(_existingCurrencies)) {
                    return RoomOpenDelegate.ValidationResult(false, "currencies(eu.calvelio.taxi_tablet.room.currencies.Currency).\n Expected:\n" + _infoCurrencies + "\n" + " Found:\n" + _existingCurrencies)
                }
                // owners expects only its two columns, with number at primary-key position 1, and
                // neither foreign keys nor indices.
                val _columnsOwners: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsOwners.put("number", TableInfo.Column("number", "INTEGER", true, 1, null, 1))
                _columnsOwners.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                val _foreignKeysOwners: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesOwners: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoOwners: TableInfo = TableInfo("owners", _columnsOwners, _foreignKeysOwners, _indicesOwners)
                val _existingOwners: TableInfo = TableInfo.read(connection, "owners")
                if (!_infoOwners.equals(_existingOwners)) {
                    return RoomOpenDelegate.ValidationResult(false, "owners(eu.calvelio.taxi_tablet.room.owners.Owner).\n Expected:\n" + _infoOwners + "\n" + " Found:\n" + _existingOwners)
                }
                // messages expects no indices, so an index added to the live table by other code
                // makes the descriptions differ and validation fail.
                val _columnsMessages: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsMessages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsMessages.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, 1))
                _columnsMessages.put("from", TableInfo.Column("from", "TEXT", true, 0, null, 1))
                _columnsMessages.put("text", TableInfo.Column("text", "TEXT", true, 0, null, 1))
                _columnsMessages.put("sensitive", TableInfo.Column("sensitive", "INTEGER", true, 0, null, 1))
                val _foreignKeysMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesMessages: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
                val _existingMessages: TableInfo = TableInfo.read(connection, "messages")
                if (!_infoMessages.equals(_existingMessages)) {
                    return RoomOpenDelegate.ValidationResult(false, "messages(eu.calvelio.taxi_tablet.room.temp_messages.Message).\n Expected:\n" + _infoMessages + "\n" + " Found:\n" + _existingMessages)
                }
                // Reached only when all four tables of this branch have matched.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
    }
}

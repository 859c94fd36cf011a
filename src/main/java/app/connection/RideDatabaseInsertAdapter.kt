/*
 * Writes rows into one of fourteen tables through Room's insert-adapter contract, and the integer
 * `fields` value fixed at construction picks the table. `createQuery` returns the INSERT text, and
 * `bind` fills that statement's placeholders for one entity. The two methods branch on the same
 * value, so each branch of `bind` must cast to the entity type its table expects and bind values
 * in the exact column order of the matching query. Codes 0 to 12 each name a table, and any other
 * value falls through to zones. Nullable properties become SQL NULL and booleans become 1 or 0,
 * while enums, lists and positions are turned into text before binding.
 */
package app.connection

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.message.Message2
import app.model.CarOption
import app.model.Position
import app.model.EventType
import app.model.NoteType
import app.model.RideType
import app.model.TripState
import app.model.PaymentType2
import app.ride.Rides
import app.ride.RideAddresses
import app.ride.RideEvents
import app.ride.RidePayments
import app.model.PaymentStatus
import app.shift.ShiftEvents
import app.shift.Shifts
import app.tour2.TourAddress
import app.tour2.TourNotes
import app.tour2.TourPersons
import app.tour2.Tours
import app.util3.AppUtils
import app.network2.Zone
import model.SerialNumber
import org.json.JSONArray
import org.json.JSONObject

/**
 * `fields` is a val, so an instance serves one table for its whole life. Each table needs its own
 * instance.
 */
class RideDatabaseInsertAdapter: EntityInsertAdapter<Any?> {

    /**
     * Any Int is accepted here. Values outside 0 to 12 are not rejected; they select the zones
     * branch in both methods.
     */
    constructor(fields: Int) : super() {
        this.fields = fields
    }

    constructor(database: Any?, fields: Int) : super() {
        this.fields = fields
    }

    // Selects which table and entity type this adapter writes.
    val fields: Int

    /**
     * Returns the statement for the table chosen by `fields`. Every branch except serial_number
     * and zones wraps the first value in nullif(?, 0), so a key of 0 is written as NULL rather
     * than 0. The number of ? marks must equal the highest index `bind` uses in the same branch: 6
     * for tourNotes, 19 for rides, 18 for shifts.
     */
    override fun createQuery(): String {
        // A value with no listed case, such as 13 or -1, reaches else and writes to zones,
        // matching the else branch of bind.
        when (fields) {
            // OR REPLACE means that when this row conflicts on a primary key or unique column,
            // SQLite deletes the old row and inserts the new one. Saving an entity again with an
            // existing key overwrites it instead of failing.
            12 -> return "INSERT OR REPLACE INTO `tourNotes` (`id`,`tour`,`type`,`author`,`text`,`sensitive`) VALUES (nullif(?, 0),?,?,?,?,?)"
            11 -> return "INSERT OR REPLACE INTO `tourAddresses` (`id`,`tour`,`index`,`zone`,`alias`,`street`,`house`,`postal`,`city`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
            10 -> return "INSERT OR REPLACE INTO `tourPersons` (`id`,`number`,`tour`,`pickupTime`,`dropoffTime`,`name`,`instruction`,`room`,`persons`,`phone`,`email`,`addressList`,`position`,`reference`,`sequence`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            9 -> return "INSERT OR REPLACE INTO `tours` (`id`,`number`,`type`,`currentAddressIndex`,`orderTime`,`attributes`,`account`,`fixedPrice`,`tariff`,`fixedTariff`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
            // This branch alone uses OR IGNORE. A message whose row would conflict with a stored
            // one is skipped, and the stored copy stays unchanged instead of being overwritten.
            8 -> return "INSERT OR IGNORE INTO `messages` (`id`,`time`,`from`,`text`,`sensitive`) VALUES (nullif(?, 0),?,?,?,?)"
            7 -> return "INSERT OR REPLACE INTO `shift_events` (`id`,`shift`,`serial_number`,`type`,`time`,`position`,`accuracy`,`speed`,`bearing`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
            // The first column of shifts is `number`, not `id`, so `number` is the value passed
            // through nullif.
            6 -> return "INSERT OR REPLACE INTO `shifts` (`number`,`serial_number`,`driver`,`status`,`start`,`startUnits`,`startRides`,`startTotal`,`startOccupied`,`startControl`,`startPosition`,`end`,`endUnits`,`endRides`,`endTotal`,`endOccupied`,`endControl`,`endPosition`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // No nullif here, because bind always fills the first placeholder with the constant 1,
            // never with a value taken from the entity.
            5 -> return "INSERT OR REPLACE INTO `serial_number` (`id`,`serial_number`) VALUES (?,?)"
            4 -> return "INSERT OR REPLACE INTO `ride_payments` (`id`,`event`,`type`,`status`,`amount`,`transaction`,`details`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
            3 -> return "INSERT OR REPLACE INTO `ride_events` (`id`,`ride`,`serial_number`,`type`,`tariff`,`time`,`position`,`accuracy`,`speed`,`bearing`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
            2 -> return "INSERT OR REPLACE INTO `ride_addresses` (`id`,`sequence`,`ride`,`serial_number`,`alias`,`street`,`house`,`postal`,`city`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
            1 -> return "INSERT OR REPLACE INTO `rides` (`id`,`number`,`serial_number`,`shift`,`driver`,`status`,`type`,`tour`,`price`,`start`,`startTotal`,`startOccupied`,`startControl`,`startPosition`,`end`,`endTotal`,`endOccupied`,`endControl`,`endPosition`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Column names such as `order`, `primary` and `index` are SQL keywords, so the
            // backquotes around every name must be kept when columns are added.
            0 -> return "INSERT OR REPLACE INTO `currencies` (`id`,`code`,`order`,`name`,`rate`,`rounding`,`primary`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
            else -> return "INSERT OR REPLACE INTO `zones` (`number`,`name`,`short`,`soon`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?)"
        }
    }

    /**
     * Fills the statement prepared from createQuery with one entity's values. The entity must be
     * non-null and of the type its branch casts to; otherwise the cast throws before anything is
     * bound. Indexes start at 1 and follow the column list of the matching INSERT, so adding a
     * column means adding a placeholder there and shifting every later index here.
     */
    override fun bind(statement: SQLiteStatement, entity: Any?) {
        when (fields) {
            12 -> {
                // Besides checking the type, the cast smart-casts `entity` to TourNotes for the
                // rest of the branch, which is what lets the property reads below compile.
                entity as TourNotes
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.tour.toLong())
                // Each NoteType constant maps to a fixed string inside a `when` used as an
                // expression, which must be exhaustive. Adding a constant to the enum stops
                // compilation until a mapping is added here. Renaming a constant leaves the stored
                // text the same.
                statement.bindText(3, when (entity.type) {
                    NoteType.PAX -> "PAX"
                    NoteType.BUS -> "BUS"
                    NoteType.TRAIN -> "TRAIN"
                    NoteType.FLIGHT -> "FLIGHT"
                    NoteType.IMPORTANT -> "IMPORTANT"
                    NoteType.INSTRUCTION -> "INSTRUCTION"
                    NoteType.NORMAL -> "NORMAL"
                })
                statement.bindText(4, entity.author)
                statement.bindText(5, entity.text)
                // Booleans are stored as integers, 1 for true and 0 for false, and the same rule
                // holds in every branch below.
                statement.bindLong(6, if (entity.sensitive) 1 else 0.toLong())
            }
            11 -> {
                entity as TourAddress
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.tour.toLong())
                statement.bindLong(3, entity.index.toLong())
                statement.bindLong(4, entity.zone.toLong())
                // A null alias is stored as SQL NULL, not as empty text. Street, house, postal and
                // city follow the same pattern here, so every address text column of a tour
                // address may be NULL.
                val _tmpAlias: String? = entity.alias
                if (_tmpAlias == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpAlias)
                }
                val _tmpStreet: String? = entity.street
                if (_tmpStreet == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpStreet)
                }
                val _tmpHouse: String? = entity.house
                if (_tmpHouse == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpHouse)
                }
                val _tmpPostal: String? = entity.postal
                if (_tmpPostal == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpPostal)
                }
                val _tmpCity: String? = entity.city
                if (_tmpCity == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpCity)
                }
                // AppUtils.coordinatesToJson is called only when a position is present; a missing
                // position is stored as NULL without calling it.
                val _tmpPosition: Position? = entity.position
                if (_tmpPosition == null) {
                    statement.bindNull(10)
                } else {
                    val _tmp: String = AppUtils.coordinatesToJson(_tmpPosition)
                    statement.bindText(10, _tmp)
                }
            }
            10 -> {
                entity as TourPersons
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.number.toLong())
                statement.bindLong(3, entity.tour.toLong())
                // Missing pickup or dropoff times are stored as NULL, not as 0, so an unset time
                // cannot be confused with a real value of 0.
                val _tmpPickupTime: Long? = entity.pickupTime
                if (_tmpPickupTime == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _tmpPickupTime)
                }
                val _tmpDropoffTime: Long? = entity.dropoffTime
                if (_tmpDropoffTime == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpDropoffTime)
                }
                // `name` is non-null and bound directly, unlike the optional instruction and room
                // that follow.
                statement.bindText(6, entity.name)
                val _tmpInstruction: String? = entity.instruction
                if (_tmpInstruction == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpInstruction)
                }
                val _tmpRoom: String? = entity.room
                if (_tmpRoom == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpRoom)
                }
                // The optional person count is widened from Int to Long for binding, or stored as
                // NULL when absent.
                val _tmpPersons: Int? = entity.persons
                if (_tmpPersons == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpPersons.toLong())
                }
                statement.bindLong(10, if (entity.phone) 1 else 0.toLong())
                statement.bindLong(11, if (entity.email) 1 else 0.toLong())
                val _tmpAddressList: List<Int> = entity.addressList
                // An empty list is written as the literal [] without building an array. Otherwise
                // each Int is put into a JSONArray, so a list of 3 and 5 is stored as [3,5]. An
                // empty JSONArray would also print [], so both paths give the same form.
                val _tmp: String = if (_tmpAddressList.isEmpty()) {
                    "[]"
                } else {
                    val _tmpArray = JSONArray()
                    for (_item in _tmpAddressList) {
                        _tmpArray.put(_item)
                    }
                    _tmpArray.toString()
                }
                statement.bindText(12, _tmp)
                val _tmpPosition: Position? = entity.position
                if (_tmpPosition == null) {
                    statement.bindNull(13)
                } else {
                    val _tmp_1: String = AppUtils.coordinatesToJson(_tmpPosition)
                    statement.bindText(13, _tmp_1)
                }
                // `reference` and `sequence` are non-null and are always bound as text and an
                // integer.
                statement.bindText(14, entity.reference)
                statement.bindLong(15, entity.sequence.toLong())
            }
            9 -> {
                entity as Tours
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.number.toLong())
                // The tour type is stored as an integer here, unlike the enum types of other
                // tables, which are stored as text.
                statement.bindLong(3, entity.type.toLong())
                statement.bindLong(4, entity.currentAddressIndex.toLong())
                statement.bindLong(5, entity.orderTime.toLong())
                val _tmpAttributes: List<CarOption> = entity.attributes
                // Each CarOption becomes a JSON object with "code" and "function" keys, where
                // "function" is the enum constant's name. org.json's put removes a key whose value
                // is null, so an option without a function is written with only "code". An empty
                // attributes list produces [].
                val _tmp: String = run {
                    val _array = JSONArray()
                    for (_item in _tmpAttributes) {
                        val _obj = JSONObject()
                        _obj.put("code", _item.code)
                        _obj.put("function", _item.function?.name)
                        _array.put(_obj)
                    }
                    _array.toString()
                }
                statement.bindText(6, _tmp)
                // Account, fixed price, tariff and fixed tariff are each optional, and each is
                // stored as NULL when absent rather than defaulting to 0.
                val _tmpAccount: Int? = entity.account
                if (_tmpAccount == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpAccount.toLong())
                }
                val _tmpFixedPrice: Int? = entity.fixedPrice
                if (_tmpFixedPrice == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpFixedPrice.toLong())
                }
                val _tmpTariff: Int? = entity.tariff
                if (_tmpTariff == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpTariff.toLong())
                }
                val _tmpFixedTariff: Int? = entity.fixedTariff
                if (_tmpFixedTariff == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpFixedTariff.toLong())
                }
            }
            8 -> {
                entity as Message2
                // The message's own `messageId` fills the key column. With nullif, a 0 becomes
                // NULL. With OR IGNORE, an id that is already stored leaves the earlier message as
                // it was.
                statement.bindLong(1, entity.messageId.toLong())
                statement.bindLong(2, entity.time.toLong())
                statement.bindText(3, entity.from)
                statement.bindText(4, entity.text)
                statement.bindLong(5, if (entity.sensitive) 1 else 0.toLong())
            }
            7 -> {
                entity as ShiftEvents
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.shift.toLong())
                statement.bindText(3, entity.serialNumber)
                // TripState constants map to fixed strings in an exhaustive `when`. A new constant
                // must be added here before the code compiles, and the stored text does not follow
                // later renames of the enum.
                statement.bindText(4, when (entity.type) {
                    TripState.SHIFT -> "SHIFT"
                    TripState.STOP -> "STOP"
                    TripState.START -> "START"
                    TripState.WITHDRAW -> "WITHDRAW"
                    TripState.EXPENSE -> "EXPENSE"
                    TripState.CORRECTION -> "CORRECTION"
                    TripState.VEHICLE -> "VEHICLE"
                    TripState.BUSY -> "BUSY"
                    TripState.WAITING -> "WAITING"
                    TripState.DRIVING -> "DRIVING"
                    TripState.IDLE -> "IDLE"
                    TripState.OCCUPIED -> "OCCUPIED"
                    TripState.ONCALL -> "ONCALL"
                    TripState.PAUSE -> "PAUSE"
                    TripState.AVAILABLE -> "AVAILABLE"
                    TripState.RESET -> "RESET"
                    TripState.TARIFF -> "TARIFF"
                    TripState.RESUMED -> "RESUMED"
                    TripState.STOPPED -> "STOPPED"
                    TripState.STARTED -> "STARTED"
                    TripState.INVAIN -> "INVAIN"
                    TripState.COMPLETED -> "COMPLETED"
                    TripState.ARRIVED -> "ARRIVED"
                    TripState.COMMITTED -> "COMMITTED"
                    TripState.ASSIGNED -> "ASSIGNED"
                    TripState.END -> "END"
                    TripState.BEGIN -> "BEGIN"
                })
                statement.bindLong(5, entity.time.toLong())
                // Shift events require a position, so coordinatesToJson runs on every bind in this
                // branch and the column is never NULL.
                val _tmpPosition: Position = entity.position
                val _tmp: String = AppUtils.coordinatesToJson(_tmpPosition)
                statement.bindText(6, _tmp)
                // Accuracy is bound as a floating-point value, while speed and bearing are
                // converted with toLong and stored as integers.
                statement.bindDouble(7, entity.accuracy.toDouble())
                statement.bindLong(8, entity.speed.toLong())
                statement.bindLong(9, entity.bearing.toLong())
            }
            6 -> {
                entity as Shifts
                // `number` is the key and passes through nullif, so a shift with number 0 has NULL
                // written there instead of 0.
                statement.bindLong(1, entity.number.toLong())
                statement.bindText(2, entity.serialNumber)
                statement.bindLong(3, entity.driver.toLong())
                // The status column receives the constant name directly. Renaming a constant of
                // status changes the text stored for new rows, unlike the fixed strings used for
                // the other enums.
                statement.bindText(4, entity.status.name)
                statement.bindLong(5, entity.start.toLong())
                statement.bindLong(6, entity.startUnits.toLong())
                statement.bindLong(7, entity.startRides.toLong())
                statement.bindLong(8, entity.startTotal.toLong())
                statement.bindLong(9, entity.startOccupied.toLong())
                statement.bindLong(10, entity.startControl.toLong())
                // The start position is required and always converted to text, while the end
                // position further down may be NULL.
                val _tmpStartPosition: Position = entity.startPosition
                val _tmp: String = AppUtils.coordinatesToJson(_tmpStartPosition)
                statement.bindText(11, _tmp)
                // Every end value is nullable, so a shift can be written with only its start
                // values, leaving the end columns NULL. A later write with the same key goes
                // through OR REPLACE with the end values filled in.
                val _tmpEnd: Long? = entity.end
                if (_tmpEnd == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpEnd)
                }
                val _tmpEndUnits: Long? = entity.endUnits
                if (_tmpEndUnits == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpEndUnits)
                }
                val _tmpEndRides: Int? = entity.endRides
                if (_tmpEndRides == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpEndRides.toLong())
                }
                val _tmpEndTotal: Long? = entity.endTotal
                if (_tmpEndTotal == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpEndTotal)
                }
                val _tmpEndOccupied: Long? = entity.endOccupied
                if (_tmpEndOccupied == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, _tmpEndOccupied)
                }
                val _tmpEndControl: Long? = entity.endControl
                if (_tmpEndControl == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmpEndControl)
                }
                val _tmpEndPosition: Position? = entity.endPosition
                if (_tmpEndPosition == null) {
                    statement.bindNull(18)
                } else {
                    val _tmp_1: String = AppUtils.coordinatesToJson(_tmpEndPosition)
                    statement.bindText(18, _tmp_1)
                }
            }
            5 -> {
                entity as SerialNumber
                // The key is always 1, whatever the entity holds. Under OR REPLACE, a later serial
                // number that conflicts on that id takes the place of the earlier row, so this
                // table keeps at most one row with id 1.
                statement.bindLong(1, 1)
                statement.bindText(2, entity.serialNumber)
            }
            4 -> {
                entity as RidePayments
                // An id of 0 still becomes a new key through nullif.
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.event.toLong())
                // PaymentType2 constants map to fixed strings in an exhaustive `when`, so the
                // stored text stays fixed even if the constants are renamed.
                statement.bindText(3, when (entity.type) {
                    PaymentType2.NONE -> "NONE"
                    PaymentType2.CASH -> "CASH"
                    PaymentType2.SUMUP -> "SUMUP"
                    PaymentType2.DISCOUNT -> "DISCOUNT"
                    PaymentType2.ACCOUNT -> "ACCOUNT"
                    PaymentType2.FLATPAY -> "FLATPAY"
                    PaymentType2.MOBILEPAY -> "MOBILEPAY"
                    PaymentType2.INVOICE -> "INVOICE"
                    PaymentType2.VOUCHER -> "VOUCHER"
                    PaymentType2.UNPAID -> "UNPAID"
                })
                // Only the three listed payment statuses exist, and each is stored under its fixed
                // string.
                statement.bindText(4, when (entity.status) {
                    PaymentStatus.FAILED -> "FAILED"
                    PaymentStatus.CANCELLED -> "CANCELLED"
                    PaymentStatus.PAID -> "PAID"
                })
                // The amount is stored as an integer through toLong.
                statement.bindLong(5, entity.amount.toLong())
                val _tmpTransaction: String? = entity.transaction
                if (_tmpTransaction == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpTransaction)
                }
                // `details` is stored as whatever its toString returns. Nothing here checks or
                // parses that text.
                statement.bindText(7, entity.details.toString())
            }
            3 -> {
                entity as RideEvents
                // An id of 0 is turned into NULL by nullif(), so SQLite assigns a new one.
                statement.bindLong(1, entity.id.toLong())
                // entity.id is bound as the key in this branch. Binding the same event again
                // overwrites the earlier row by id, and it is not stored as a new one.
                statement.bindLong(2, entity.ride.toLong())
                statement.bindText(3, entity.serialNumber)
                // Each EventType constant maps to a fixed string. The `when` is exhaustive, so a
                // new event type must be mapped here before the code compiles.
                statement.bindText(4, when (entity.type) {
                    EventType.POINT -> "POINT"
                    EventType.WITHDRAW -> "WITHDRAW"
                    EventType.ADDRESS -> "ADDRESS"
                    EventType.START -> "START"
                    EventType.SHIFT -> "SHIFT"
                    EventType.SUMUP_PAYMENT -> "SUMUP_PAYMENT"
                    EventType.INVAIN_PAYMENT -> "INVAIN_PAYMENT"
                    EventType.DISCOUNT -> "DISCOUNT"
                    EventType.VOUCHER_PAYMENT -> "VOUCHER_PAYMENT"
                    EventType.INVOICE_PAYMENT -> "INVOICE_PAYMENT"
                    EventType.ACCOUNT_PAYMENT -> "ACCOUNT_PAYMENT"
                    EventType.CASH_PAYMENT -> "CASH_PAYMENT"
                    EventType.CALLBACK -> "CALLBACK"
                    EventType.NEXTADDRESS -> "NEXTADDRESS"
                    EventType.VIA -> "VIA"
                    EventType.EMAIL -> "EMAIL"
                    EventType.NAME -> "NAME"
                    EventType.ARRIVED -> "ARRIVED"
                    EventType.COMMITTED -> "COMMITTED"
                    EventType.ASSIGNED -> "ASSIGNED"
                    EventType.MOBILEPAY_PAYMENT -> "MOBILEPAY_PAYMENT"
                    EventType.FLATPAY_PAYMENT -> "FLATPAY_PAYMENT"
                    EventType.TARIFF -> "TARIFF"
                    EventType.RESUME -> "RESUME"
                    EventType.STOP -> "STOP"
                    EventType.DRIVING -> "DRIVING"
                    EventType.RESET -> "RESET"
                })
                // A ride event's tariff is optional and becomes NULL when absent.
                val _tmpTariff: Int? = entity.tariff
                if (_tmpTariff == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpTariff.toLong())
                }
                statement.bindLong(6, entity.time.toLong())
                // Ride events require a position, so this column always holds converted text.
                val _tmpPosition: Position = entity.position
                val _tmp: String = AppUtils.coordinatesToJson(_tmpPosition)
                statement.bindText(7, _tmp)
                statement.bindDouble(8, entity.accuracy.toDouble())
                statement.bindLong(9, entity.speed.toLong())
                statement.bindLong(10, entity.bearing.toLong())
            }
            2 -> {
                entity as RideAddresses
                statement.bindLong(1, entity.id.toLong())
                // `sequence` is bound before `ride` because ride_addresses lists `sequence`
                // second. Swapping these two lines would store the values in each other's columns
                // without any error.
                statement.bindLong(2, entity.sequence.toLong())
                statement.bindLong(3, entity.ride.toLong())
                statement.bindText(4, entity.serialNumber)
                val _tmpAlias: String? = entity.alias
                if (_tmpAlias == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpAlias)
                }
                // Unlike tour addresses, `street` is non-null here and is bound without a NULL
                // check.
                statement.bindText(6, entity.street)
                val _tmpHouse: String? = entity.house
                if (_tmpHouse == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpHouse)
                }
                val _tmpPostal: String? = entity.postal
                if (_tmpPostal == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpPostal)
                }
                val _tmpCity: String? = entity.city
                if (_tmpCity == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpCity)
                }
                // The position of a ride address is required and is always converted with
                // coordinatesToJson.
                val _tmpPosition: Position = entity.position
                val _tmp: String = AppUtils.coordinatesToJson(_tmpPosition)
                statement.bindText(10, _tmp)
            }
            1 -> {
                entity as Rides
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.number.toLong())
                statement.bindText(3, entity.serialNumber)
                statement.bindLong(4, entity.shift.toLong())
                statement.bindLong(5, entity.driver.toLong())
                // As with shifts, the ride status is stored by its constant name, while the ride
                // type just below uses fixed strings.
                statement.bindText(6, entity.status.name)
                statement.bindText(7, when (entity.type) {
                    RideType.STREET -> "STREET"
                    RideType.BOOKING -> "BOOKING"
                })
                // `tour` is always bound as an integer, with no NULL path, even though the start
                // and end values below are optional.
                statement.bindLong(8, entity.tour.toLong())
                val _tmpPrice: Long? = entity.price
                if (_tmpPrice == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, _tmpPrice)
                }
                // Each start and end value of a ride is optional, so a ride row can be written
                // before any start or end data exists. Those columns are then stored as NULL, and
                // so are both positions when they are missing.
                val _tmpStart: Long? = entity.start
                if (_tmpStart == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpStart)
                }
                val _tmpStartTotal: Long? = entity.startTotal
                if (_tmpStartTotal == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _tmpStartTotal)
                }
                val _tmpStartOccupied: Long? = entity.startOccupied
                if (_tmpStartOccupied == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmpStartOccupied)
                }
                val _tmpStartControl: Long? = entity.startControl
                if (_tmpStartControl == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpStartControl)
                }
                val _tmpStartPosition: Position? = entity.startPosition
                if (_tmpStartPosition == null) {
                    statement.bindNull(14)
                } else {
                    val _tmp: String = AppUtils.coordinatesToJson(_tmpStartPosition)
                    statement.bindText(14, _tmp)
                }
                val _tmpEnd: Long? = entity.end
                if (_tmpEnd == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpEnd)
                }
                val _tmpEndTotal: Long? = entity.endTotal
                if (_tmpEndTotal == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, _tmpEndTotal)
                }
                val _tmpEndOccupied: Long? = entity.endOccupied
                if (_tmpEndOccupied == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _tmpEndOccupied)
                }
                val _tmpEndControl: Long? = entity.endControl
                if (_tmpEndControl == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmpEndControl)
                }
                val _tmpEndPosition: Position? = entity.endPosition
                if (_tmpEndPosition == null) {
                    statement.bindNull(19)
                } else {
                    val _tmp_1: String = AppUtils.coordinatesToJson(_tmpEndPosition)
                    statement.bindText(19, _tmp_1)
                }
            }
            0 -> {
                entity as Currency
                // The currency id passes through nullif like the other keys, so an id of 0 is
                // stored as NULL instead of 0.
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.code)
                statement.bindLong(3, entity.order.toLong())
                statement.bindText(4, entity.name)
                // Rate and rounding are bound as doubles, which SQLite keeps as floating-point
                // values.
                statement.bindDouble(5, entity.rate)
                statement.bindDouble(6, entity.rounding)
                statement.bindLong(7, if (entity.primary) 1 else 0.toLong())
            }
            else -> {
                // Reached for every `fields` value outside 0 to 12. The zone number is bound as it
                // is, with no nullif, so a number of 0 is stored as 0.
                entity as Zone
                statement.bindLong(1, entity.number.toLong())
                statement.bindText(2, entity.name)
                // The short name is optional and becomes NULL when absent.
                val _tmpShortName: String? = entity.short
                if (_tmpShortName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpShortName)
                }
                // The flag `soon` follows the same 1/0 rule as the other booleans.
                statement.bindLong(4, if (entity.soon) 1 else 0.toLong())
                // Zones keep latitude and longitude as two separate double columns instead of one
                // position converted to text as in the other tables.
                statement.bindDouble(5, entity.latitude)
                statement.bindDouble(6, entity.longitude)
            }
        }
    }
}

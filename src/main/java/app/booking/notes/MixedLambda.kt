/*
 * Runs one of several unrelated bodies chosen by the case number: some read a field from a model
 * object, several run a SQLite query on the passed connection and map its rows into Currency,
 * Owner or Message2 objects, and the rest add pieces to a kotlinx-datetime format builder. The
 * format cases call each other by creating new instances with other case numbers. Case 18 builds a
 * date, a 't' or 'T' separator through cases 19 and 20, and a time. Case 22 adds seconds with an
 * optional fraction from case 23, and cases 27 and the last branch add an optional offset through
 * offsetFormat, which picks among cases 24 to 26 and 28. Each query case closes its statement in a
 * finally block, and every case casts the value to the type it needs.
 */
package app.booking.notes

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import app.connection.Currency
import androidx.room.util.getColumnIndexOrThrow as columnIndex
import androidx.sqlite.SQLiteConnection
import app.message.Message2
import app.model.Car
import app.model.CarOption
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.alternativeParsing
import kotlinx.datetime.format.char
import kotlinx.datetime.format.optional
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import app.wrapper2.Owner

/**
 * Lambda bodies chosen by [caseId].
 */
class MixedLambda(val caseId: Int) : (Any?) -> Any? {
    /**
     * Each caseId selects an independent body. Any caseId above 28 takes the last branch, where
     * the cast throws ClassCastException unless the value is an offset format builder.
     */
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                val endorsement = value as CarOption
                return endorsement.label
            }
            1 -> {
                val endorsement = value as LayoutCoordinates
                // The value is only cast, so anything other than LayoutCoordinates still throws
                // ClassCastException, and the branch yields Unit.
                return Unit
            }
            2 -> {
                val endorsement = value as Car
                // Appends the letter V to the car's number, so a number of 12 yields "12V".
                return "${endorsement.number}V"
            }
            3 -> {
                val endorsement = value as Car
                return "${endorsement.number}V"
            }
            4 -> {
                val endorsement = value as SQLiteConnection
                // Ordering ascending with LIMIT 1 keeps only the currency with the lowest order
                // value, and the backticks are needed because ORDER is an SQL keyword.
                val query = endorsement.prepare("SELECT * FROM currencies ORDER BY `order` ASC LIMIT 1")
                return try {
                    // Column positions are resolved by name before any row is stepped, so a
                    // missing column throws right away while the finally block still closes the
                    // statement.
                    val columnIndex = columnIndex(query, "id")
                    val columnIndex2 = columnIndex(query, "code")
                    val columnIndex3 = columnIndex(query, "order")
                    val columnIndex4 = columnIndex(query, "name")
                    val columnIndex5 = columnIndex(query, "rate")
                    val columnIndex6 = columnIndex(query, "rounding")
                    val columnIndex7 = columnIndex(query, "primary")
            
                    // step() is false on an empty table, and then null is returned instead of a
                    // Currency; primary is stored as an integer, and any non-zero value maps to
                    // true.
                    if (query.step())
                        Currency(
                            id = query.getLong(columnIndex).toInt(),
                            code = query.getText(columnIndex2),
                            order = query.getLong(columnIndex3).toInt(),
                            name = query.getText(columnIndex4),
                            rate = query.getDouble(columnIndex5),
                            rounding = query.getDouble(columnIndex6),
                            primary = query.getLong(columnIndex7).toInt() != 0,
                        )
                    else null
            
                } finally {
                    // Runs after a row, after no row and after an exception alike, so the prepared
                    // statement is released on every path.
                    query.close()
                }
            }
            5 -> {
                val endorsement = value as SQLiteConnection
                val query = endorsement.prepare("SELECT * FROM currencies ORDER BY `order` ASC")
                return try {
                    val columnIndex = columnIndex(query, "id")
                    val columnIndex2 = columnIndex(query, "code")
                    val columnIndex3 = columnIndex(query, "order")
                    val columnIndex4 = columnIndex(query, "name")
                    val columnIndex5 = columnIndex(query, "rate")
                    val columnIndex6 = columnIndex(query, "rounding")
                    val columnIndex7 = columnIndex(query, "primary")
                    // Rows are appended in ascending order, and an empty table gives an empty list
                    // rather than null.
                    var list = ArrayList<Currency>()
                    while (query.step()) {
                        list.add(
                            Currency(
                                id = query.getLong(columnIndex).toInt(),
                                code = query.getText(columnIndex2),
                                order = query.getLong(columnIndex3).toInt(),
                                name = query.getText(columnIndex4),
                                rate = query.getDouble(columnIndex5),
                                rounding = query.getDouble(columnIndex6),
                                primary = query.getLong(columnIndex7).toInt() != 0,
                            )
                        )
                    }
                    list
                } finally {
                    query.close()
                }

            }
            6 -> {
                val endorsement = value as CarOption
                return endorsement.label
            }
            7 -> {
                val endorsement = value as Car
                return "${endorsement.number}V"
            }
            8 -> {
                val endorsement = value as Car
                return "${endorsement.number}V"
            }
            9 -> {
                val endorsement = value as SQLiteConnection
                // Owners come back sorted by number, each row mapped from only its number and name
                // columns.
                val query = endorsement.prepare("SELECT * FROM owners ORDER BY `number` ASC")
                return try {
                    val columnIndex = columnIndex(query, "number")
                    val columnIndex2 = columnIndex(query, "name")
                    var list = ArrayList<Owner>()
                    while (query.step()) {
                        list.add(
                            Owner(
                                number = query.getLong(columnIndex).toInt(),
                                name = query.getText(columnIndex2)
                            )
                        )
                    }
                    list
                } finally {
                    query.close()
                }
            }
            10 -> {
                val endorsement = value as FocusState
                var isFocused = endorsement.isFocused
                return Unit
            }
            11 -> {
                val endorsement = value as FocusState
                var isFocused = endorsement.isFocused
                return Unit
            }
            12 -> {
                val endorsement = value as Runnable
                // Any Runnable gives false, and a value of another type throws at the cast.
                return false
            }
            13 -> {
                val endorsement = value as Runnable
                return false
            }
            14 -> {
                // Only the first element is used, and first() throws NoSuchElementException on an
                // empty list.
                val endorsement = value as List<*>
                // The first element must be a KSerializer, or the cast throws.
                @Suppress("UNCHECKED_CAST")
                return ListSerializer(endorsement.first() as KSerializer<Any?>)
            }
            15 -> {
                val endorsement = value as SQLiteConnection
                // DESC with LIMIT 75 returns at most 75 messages, those with the largest time
                // values first.
                val query = endorsement.prepare("SELECT * FROM messages ORDER BY `time` DESC LIMIT 75")
                return try {
                    val columnIndex = columnIndex(query, "id")
                    val columnIndex2 = columnIndex(query, "time")
                    val columnIndex3 = columnIndex(query, "from")
                    val columnIndex4 = columnIndex(query, "text")
                    val columnIndex5 = columnIndex(query, "sensitive")
                    var list = ArrayList<Message2>()
                    while (query.step()) {
                        // The integer sensitive column maps to true for any non-zero value, as
                        // primary does in the currency cases.
                        list.add(
                            Message2(
                                messageId = query.getLong(columnIndex).toInt(),
                                time = query.getLong(columnIndex2),
                                from = query.getText(columnIndex3),
                                text = query.getText(columnIndex4),
                                sensitive = query.getLong(columnIndex5).toInt() != 0,
                            )
                        )
                    }
                    list
                } finally {
                    query.close()
                }
            }
            16 -> {
                val endorsement = value as SQLiteConnection
                // The subquery picks the tour with the highest id, so at most one row is read.
                val query = endorsement.prepare("SELECT currentAddressIndex FROM tours WHERE `tours`.`id` = (SELECT MAX(`tours`.`id`) FROM tours)")
                return try {
                    // Returns null both when there are no tours and when the column is SQL NULL,
                    // and checking isNull first keeps a NULL from being read through getLong.
                    if (query.step() && !query.isNull(0)) query.getLong(0).toInt() else null
                } finally {
                    query.close()
                }
            }
            17 -> {
                val endorsement = value as SQLiteConnection
                // Joins the latest tour's addresses, matching tourAddresses.tour to tours.number,
                // and takes their highest index; MAX over no matching rows still yields one row
                // holding NULL, which the isNull check turns into null.
                val query = endorsement.prepare("SELECT MAX(ta.`index`) FROM tours JOIN tourAddresses ta ON ta.tour = tours.number WHERE `tours`.`id` = (SELECT MAX(`tours`.`id`) FROM tours)")
                return try {
                    if (query.step() && !query.isNull(0)) query.getLong(0).toInt() else null
                } finally {
                    query.close()
                }
            }
            18 -> {
                val endorsement = value as DateTimeFormatBuilder.WithDateTime
                endorsement.date(LocalDate.Formats.ISO)
                // Accepts 't' as an alternative to 'T'
                endorsement.alternativeParsing({ MixedLambda(19)(this) }) { MixedLambda(20)(this) }
                // The time is added after the separator alternatives, so it follows them in the
                // built pattern.
                endorsement.time(LocalTime.Formats.ISO)
                return Unit
            }
            19 -> {
                val endorsement = value as DateTimeFormatBuilder.WithDateTime
                // Given to alternativeParsing as an alternative, this lowercase separator is
                // accepted only when parsing, and formatting always writes the 'T' from case 20.
                endorsement.char('t')
                return Unit
            }
            20 -> {
                val endorsement = value as DateTimeFormatBuilder.WithDateTime
                endorsement.char('T')
                return Unit
            }
            21 -> {
                val endorsement = value as DateTimeFormatBuilder.WithTime
                return Unit
            }
            22 -> {
                val endorsement = value as DateTimeFormatBuilder.WithTime
                endorsement.char(':')
                endorsement.second(Padding.ZERO)
                // optional with an empty string leaves the fraction out when formatting a zero
                // fraction and makes it optional when parsing, so both 12:00:05 and 12:00:05.25
                // parse.
                endorsement.optional("") { MixedLambda(23)(this) }
                return Unit
            }
            23 -> {
                val endorsement = value as DateTimeFormatBuilder.WithTime
                endorsement.char('.')
                // Called with no arguments, so the number of fraction digits follows the library's
                // defaults.
                endorsement.secondFraction()
                return Unit
            }
            24 -> {
                val endorsement = value as DateTimeFormatBuilder.WithUtcOffset
                endorsement.char(':')
                // Case 24 writes ':' before the minutes, and case 25 writes them with no
                // separator.
                endorsement.offsetMinutesOfHour()
                return Unit
            }
            25 -> {
                val endorsement = value as DateTimeFormatBuilder.WithUtcOffset
                endorsement.offsetMinutesOfHour()
                return Unit
            }
            26 -> {
                val endorsement = value as DateTimeFormatBuilder.WithUtcOffset
                // A literal lowercase z, used by offsetFormat as the parse-only alternative to
                // numeric hours and minutes.
                endorsement.chars("z")
                return Unit
            }
            27 -> {
                val endorsement = value as DateTimeFormatBuilder.WithUtcOffset
                // Cases 27 and the last branch differ only in the offset format passed with the
                // optional "Z": with or without the separator.
                endorsement.optional("Z") { offsetFormat(this, 0) }
                return Unit
            }
            28 -> {
                val endorsement = value as DateTimeFormatBuilder.WithUtcOffset
                endorsement.chars("z")
                return Unit
            }
            else -> {
                val endorsement = value as DateTimeFormatBuilder.WithUtcOffset
                // With optional("Z"), a zero offset is written as the literal Z and Z is accepted
                // when parsing, while other offsets go through offsetFormat.
                endorsement.optional("Z") { offsetFormat(this, 1) }
                return Unit
            }
        }
    }

    /**
     * The offset after the optional "Z" (the first commit's OffsetFormat, kind 0 with the ':'
     * separator, 1 without): a lowercase "z" is parsed as well, else the hours and minutes.
     */
    private fun offsetFormat(builder: DateTimeFormatBuilder.WithUtcOffset, kind: Int) {
        // Formatting uses the second block: signed zero-padded hours, then the minutes from case
        // 24 for kind 0, as in +05:30, or from case 25 for any other kind, as in +0530.
        builder.alternativeParsing({ MixedLambda(if (kind == 0) 26 else 28)(this) }) {
            offsetHours()
            MixedLambda(if (kind == 0) 24 else 25)(this)
        }
    }
}

package app.booking.notes

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import app.connection.Currency
import app.format.NumberFormatter
import app.message.Message2
import app.model.Car
import app.model.CarOption
import app.serialization.EndTripAction
import app.serializers.ArgSerializer
import app.sqlite.SqlStatement
import app.time.parse.DateTimeBuilder
import app.time.parse.FractionField
import app.time.parse.LiteralAppender
import app.time.parse.OffsetBuilder
import app.time.parse.OffsetFormat
import app.time.parse.OffsetHolder
import app.time.parse.OffsetOption
import app.time.parse.OffsetSpec
import app.time.parse.PadMode
import app.time.parse.PaddedField
import app.time.parse.ParserHolder
import app.time.parse.ParserTimeBuilder
import app.time.parse.SignBuilder
import app.time.parse.SignOption
import app.time.parse.SignedOption
import app.time.steps.OffsetStep
import app.util.alternativeParsing
import app.util.appendChar
import app.util.columnIndex
import app.util.optional
import app.wrapper2.Owner
import devicehelpers.ListUtils

/**
 * Lambda bodies chosen by [caseId].
 */
class MixedLambda(val caseId: Int) : (Any?) -> Any? {
    /**
     * Each caseId selects an independent body. Any caseId above 28 takes the last branch, where
     * the cast throws ClassCastException unless the value is an OffsetSpec.
     */
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                val endorsement = value as CarOption
                return endorsement.label
            }
            1 -> {
                val endorsement = value as LayoutCoordinates
                return Unit
            }
            2 -> {
                val endorsement = value as Car
                return NumberFormatter.format(endorsement.price, "V")
            }
            3 -> {
                val endorsement = value as Car
                return NumberFormatter.format(endorsement.price, "V")
            }
            4 -> {
                val endorsement = value as SqlStatement
                // Ascending order with LIMIT 1 picks the row with the smallest `order`. An empty
                // table yields null.
                val query = endorsement.query("SELECT * FROM currencies ORDER BY `order` ASC LIMIT 1")
                return try {
                    // Column indices are resolved by name once, before reading rows, so the column
                    // order of SELECT * does not matter.
                    val columnIndex = columnIndex(query, "id")
                    val columnIndex2 = columnIndex(query, "code")
                    val columnIndex3 = columnIndex(query, "order")
                    val columnIndex4 = columnIndex(query, "name")
                    val columnIndex5 = columnIndex(query, "rate")
                    val columnIndex6 = columnIndex(query, "rounding")
                    val columnIndex7 = columnIndex(query, "primary")
            
                    if (query.next())
                        Currency(
                            id = query.getLong(columnIndex).toInt(),
                            code = query.getString(columnIndex2),
                            order = query.getLong(columnIndex3).toInt(),
                            name = query.getString(columnIndex4),
                            rate = query.getDouble(columnIndex5),
                            rounding = query.getDouble(columnIndex6),
                            isPrimary = query.getLong(columnIndex7).toInt() != 0,
                        )
                    else null
            
                } finally {
                    // The cursor is closed even when a getter throws partway through a row.
                    query.close()
                }
            }
            5 -> {
                val endorsement = value as SqlStatement
                val query = endorsement.query("SELECT * FROM currencies ORDER BY `order` ASC")
                return try {
                    val columnIndex = columnIndex(query, "id")
                    val columnIndex2 = columnIndex(query, "code")
                    val columnIndex3 = columnIndex(query, "order")
                    val columnIndex4 = columnIndex(query, "name")
                    val columnIndex5 = columnIndex(query, "rate")
                    val columnIndex6 = columnIndex(query, "rounding")
                    val columnIndex7 = columnIndex(query, "primary")
                    // Returns an empty list when the table has no rows.
                    var list = ArrayList<Currency>()
                    while (query.next()) {
                        list.add(
                            Currency(
                                id = query.getLong(columnIndex).toInt(),
                                code = query.getString(columnIndex2),
                                order = query.getLong(columnIndex3).toInt(),
                                name = query.getString(columnIndex4),
                                rate = query.getDouble(columnIndex5),
                                rounding = query.getDouble(columnIndex6),
                                isPrimary = query.getLong(columnIndex7).toInt() != 0,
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
                return NumberFormatter.format(endorsement.price, "V")
            }
            8 -> {
                val endorsement = value as Car
                return NumberFormatter.format(endorsement.price, "V")
            }
            9 -> {
                val endorsement = value as SqlStatement
                // Owners are returned in ascending `number` order.
                val query = endorsement.query("SELECT * FROM owners ORDER BY `number` ASC")
                return try {
                    val columnIndex = columnIndex(query, "number")
                    val columnIndex2 = columnIndex(query, "name")
                    var list = ArrayList<Owner>()
                    while (query.next()) {
                        list.add(
                            Owner(
                                number = query.getLong(columnIndex).toInt(),
                                name = query.getString(columnIndex2)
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
                return false
            }
            13 -> {
                val endorsement = value as Runnable
                return false
            }
            14 -> {
                val endorsement = value as List<*>
                // The first element must be an ArgSerializer, or the cast throws.
                return EndTripAction(ListUtils.first(endorsement) as ArgSerializer)
            }
            15 -> {
                val endorsement = value as SqlStatement
                // Newest first, capped at 75 messages.
                val query = endorsement.query("SELECT * FROM messages ORDER BY `time` DESC LIMIT 75")
                return try {
                    val columnIndex = columnIndex(query, "id")
                    val columnIndex2 = columnIndex(query, "time")
                    val columnIndex3 = columnIndex(query, "from")
                    val columnIndex4 = columnIndex(query, "text")
                    val columnIndex5 = columnIndex(query, "sensitive")
                    var list = ArrayList<Message2>()
                    while (query.next()) {
                        list.add(
                            Message2(
                                id = query.getLong(columnIndex).toInt(),
                                serverTime = query.getLong(columnIndex2),
                                from = query.getString(columnIndex3),
                                text = query.getString(columnIndex4),
                                isSensitive = query.getLong(columnIndex5).toInt() != 0,
                            )
                        )
                    }
                    list
                } finally {
                    query.close()
                }
            }
            16 -> {
                val endorsement = value as SqlStatement
                // Targets the tour with the highest id. The result is null when there are no tours
                // or the column is NULL.
                val query = endorsement.query("SELECT currentAddressIndex FROM tours WHERE `tours`.`id` = (SELECT MAX(`tours`.`id`) FROM tours)")
                return try {
                    // next() is false on an empty result. The isNull check keeps a NULL from being
                    // read back as 0.
                    if (query.next() && !query.isNull(0)) query.getLong(0).toInt() else null
                } finally {
                    query.close()
                }
            }
            17 -> {
                val endorsement = value as SqlStatement
                // MAX returns one row holding NULL when the join matches nothing, so the isNull
                // check below maps that case to null.
                val query = endorsement.query("SELECT MAX(ta.`index`) FROM tours JOIN tourAddresses ta ON ta.tour = tours.number WHERE `tours`.`id` = (SELECT MAX(`tours`.`id`) FROM tours)")
                return try {
                    if (query.next() && !query.isNull(0)) query.getLong(0).toInt() else null
                } finally {
                    query.close()
                }
            }
            18 -> {
                val endorsement = value as DateTimeBuilder
                // The shared format value must be a SignOption. A sign is set only when it is a
                // SignedOption.
                val endorsement2 = ParserHolder.format.value as SignOption
                val receiver = endorsement as SignBuilder
                if (endorsement2 is SignedOption) {
                    receiver.setSign(endorsement2.sign)
                }
                // Accepts 't' as an alternative to 'T'
                alternativeParsing(endorsement, arrayOf<(Any?) -> Any?>(MixedLambda(19)), MixedLambda(20))
                // The offset step is added after the separator alternatives, so it follows them in
                // the built pattern.
                val endorsement3 = OffsetHolder.format.value as OffsetOption
                val receiver2 = endorsement as OffsetBuilder
                receiver2.addStep(endorsement3.format)
                return Unit
            }
            19 -> {
                val endorsement = value as DateTimeBuilder
                appendChar(endorsement, 't')
                return Unit
            }
            20 -> {
                val endorsement = value as DateTimeBuilder
                appendChar(endorsement, 'T')
                return Unit
            }
            21 -> {
                val endorsement = value as ParserTimeBuilder
                return Unit
            }
            22 -> {
                val endorsement = value as ParserTimeBuilder
                appendChar(endorsement, ':')
                var receiver = endorsement as OffsetBuilder
                // After the ':' comes a zero-padded field.
                receiver.addStep(OffsetStep(PaddedField(PadMode.ZERO)))
                // The '.' and fraction from case 23 are optional.
                optional(endorsement, "", MixedLambda(23))
                return Unit
            }
            23 -> {
                val endorsement = value as ParserTimeBuilder
                appendChar(endorsement, '.')
                var receiver = endorsement as OffsetBuilder
                receiver.addStep(OffsetStep(FractionField()))
                return Unit
            }
            24 -> {
                val endorsement = value as OffsetSpec
                appendChar(endorsement, ':')
                // Case 24 writes ':' before the zero, and case 25 writes the zero with no
                // separator.
                OffsetSpec.appendZero(endorsement)
                return Unit
            }
            25 -> {
                val endorsement = value as OffsetSpec
                OffsetSpec.appendZero(endorsement)
                return Unit
            }
            26 -> {
                val endorsement: LiteralAppender = value as OffsetSpec
                // Cases 26 and 28 append a lowercase "z" literal.
                endorsement.appendLiteral("z")
                return Unit
            }
            27 -> {
                val endorsement = value as OffsetSpec
                // Cases 27 and the last branch differ only in the OffsetFormat argument passed
                // with the optional "Z".
                optional(endorsement, "Z", OffsetFormat(0))
                return Unit
            }
            28 -> {
                val endorsement: LiteralAppender = value as OffsetSpec
                endorsement.appendLiteral("z")
                return Unit
            }
            else -> {
                val endorsement = value as OffsetSpec
                optional(endorsement, "Z", OffsetFormat(1))
                return Unit
            }
        }
    }
}

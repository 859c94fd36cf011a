/*
 * Reads a single row of the shifts table, matched by number and serial_number, through a function
 * object that takes a SQLiteConnection. Kind 0 reads only the status column and parses it with
 * ThermalPrinter.parseDutyStatus. Other kinds read the whole row into a Shifts value. In both
 * cases the start fields are read as they are, while each end field may be NULL. Each path
 * prepares its own statement and closes it in finally. This holds for the early null return as
 * well.
 */
package app.shift

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import app.printer2.ThermalPrinter
import app.model.DriverStatus
import app.util3.AppUtils

class ShiftLoader(
    private val number: Int,
    private val serialNumber: String,
    private val store: TripManager,
    private val kind: Int
) : (SQLiteConnection) -> Any? {

    /**
     * Kind 0 yields a DriverStatus? and any other value yields a Shifts?, so callers must cast the
     * Any? result to match the kind they passed.
     */
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> loadStatus(connection)
        else -> loadShift(connection)
    }

    private fun loadStatus(connection: SQLiteConnection): DriverStatus? {
        // The two placeholders are bound by 1-based position, number first and serial_number
        // second. Result columns are read with 0-based indexes.
        val cursor = connection.prepare("SELECT status FROM shifts WHERE number = ? AND serial_number = ?")
        try {
            cursor.bindLong(1, number.toLong())
            cursor.bindText(2, serialNumber)
            // If no row matches, step returns false and the result is null. If several rows match,
            // only the first is read.
            if (!cursor.step()) return null
            // A NULL status gives null without calling the parser, so kind 0 returns null both for
            // a missing row and for a NULL status.
            val text = if (cursor.isNull(0)) null else cursor.getText(0)
            return if (text != null) ThermalPrinter.parseDutyStatus(text) else null
        } finally {
            cursor.close()
        }
    }

    private fun loadShift(connection: SQLiteConnection): Shifts? {
        val cursor = connection.prepare("SELECT * FROM shifts WHERE number = ? AND serial_number = ?")
        try {
            cursor.bindLong(1, number.toLong())
            cursor.bindText(2, serialNumber)
            // Indexes are looked up by name because SELECT * returns the columns in table order,
            // which this code does not assume.
            val colNumber = getColumnIndex(cursor, "number")
            val colSerialNumber = getColumnIndex(cursor, "serial_number")
            val colDriver = getColumnIndex(cursor, "driver")
            val colStatus = getColumnIndex(cursor, "status")
            val colStart = getColumnIndex(cursor, "start")
            val colStartUnits = getColumnIndex(cursor, "startUnits")
            val colStartRides = getColumnIndex(cursor, "startRides")
            val colStartTotal = getColumnIndex(cursor, "startTotal")
            val colStartOccupied = getColumnIndex(cursor, "startOccupied")
            val colStartControl = getColumnIndex(cursor, "startControl")
            val colStartPosition = getColumnIndex(cursor, "startPosition")
            val colEnd = getColumnIndex(cursor, "end")
            val colEndUnits = getColumnIndex(cursor, "endUnits")
            val colEndRides = getColumnIndex(cursor, "endRides")
            val colEndTotal = getColumnIndex(cursor, "endTotal")
            val colEndOccupied = getColumnIndex(cursor, "endOccupied")
            val colEndControl = getColumnIndex(cursor, "endControl")
            val colEndPosition = getColumnIndex(cursor, "endPosition")

            // Returns null when no shift matches. The finally block still closes the cursor.
            if (!cursor.step()) return null

            // These locals shadow the constructor properties of the same names for the rest of the
            // method. The values come from the row, and number is narrowed from Long with toInt.
            val number = cursor.getLong(colNumber).toInt()
            val serialNumber = cursor.getText(colSerialNumber)
            val driver = cursor.getLong(colDriver).toInt()
            // Status and startPosition are parsed without a NULL check, unlike the end columns.
            // The start columns are treated as always present.
            val status = ThermalPrinter.parseDutyStatus(cursor.getText(colStatus))
            val start = cursor.getLong(colStart)
            val startUnits = cursor.getLong(colStartUnits)
            val startRides = cursor.getLong(colStartRides).toInt()
            val startTotal = cursor.getLong(colStartTotal)
            val startOccupied = cursor.getLong(colStartOccupied)
            val startControl = cursor.getLong(colStartControl)
            val startPosition = AppUtils.parseCoordinates(cursor.getText(colStartPosition))

            // Each end column is checked on its own. For example, a row with end = 1700 and
            // endUnits NULL gives end = 1700 and endUnits = null.
            val end = if (cursor.isNull(colEnd)) null else cursor.getLong(colEnd)
            val endUnits = if (cursor.isNull(colEndUnits)) null else cursor.getLong(colEndUnits)
            val endRides = if (cursor.isNull(colEndRides)) null else cursor.getLong(colEndRides).toInt()
            val endTotal = if (cursor.isNull(colEndTotal)) null else cursor.getLong(colEndTotal)
            val endOccupied = if (cursor.isNull(colEndOccupied)) null else cursor.getLong(colEndOccupied)
            val endControl = if (cursor.isNull(colEndControl)) null else cursor.getLong(colEndControl)
            val endPositionText = if (cursor.isNull(colEndPosition)) null else cursor.getText(colEndPosition)
            // let skips parsing when the text is null, so endPosition is null too.
            val endPosition = endPositionText?.let { AppUtils.parseCoordinates(it) }

            return Shifts(
                number = number,
                serialNumber = serialNumber,
                driver = driver,
                status = status,
                start = start,
                startUnits = startUnits,
                startRides = startRides,
                startTotal = startTotal,
                startOccupied = startOccupied,
                startControl = startControl,
                startPosition = startPosition,
                end = end,
                endUnits = endUnits,
                endRides = endRides,
                endTotal = endTotal,
                endOccupied = endOccupied,
                endControl = endControl,
                endPosition = endPosition
            )
        } finally {
            cursor.close()
        }
    }

}

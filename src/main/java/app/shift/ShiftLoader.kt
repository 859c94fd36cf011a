package app.shift

import app.db.TimeFormatter
import app.sqlite.SqlStatement
import app.model.DriverStatus
import app.util3.AppUtils

/**
 * Runs one query against the shifts table for a given number and serial number. The kind argument
 * selects whether only the status or the whole row is read.
 */
class ShiftLoader(
    private val number: Int,
    private val serialNumber: String,
    private val store: TripManager,
    private val kind: Int
) : (SqlStatement) -> Any? {

    /**
     * Kind 0 yields a DriverStatus? and any other value yields a Shifts?, so callers must cast the
     * Any? result to match the kind they passed.
     */
    override fun invoke(connection: SqlStatement): Any? = when (kind) {
        0 -> loadStatus(connection)
        else -> loadShift(connection)
    }

    private fun loadStatus(connection: SqlStatement): DriverStatus? {
        val cursor = connection.query("SELECT status FROM shifts WHERE number = ? AND serial_number = ?")
        try {
            cursor.bindLong(1, number.toLong())
            cursor.bindString(2, serialNumber)
            // No matching row and a NULL status both give null. Only the first row is read.
            if (!cursor.moveToNext()) return null
            val text = if (cursor.isNull(0)) null else cursor.getString(0)
            return if (text != null) store.mutex.parseDutyStatus(text) else null
        } finally {
            cursor.close()
        }
    }

    private fun loadShift(connection: SqlStatement): Shifts? {
        val cursor = connection.query("SELECT * FROM shifts WHERE number = ? AND serial_number = ?")
        try {
            cursor.bindLong(1, number.toLong())
            cursor.bindString(2, serialNumber)
            // Columns are looked up by name, so the column order of SELECT * does not matter. The
            // indexes depend only on the result shape, so they are resolved before stepping to the
            // row.
            val colNumber = TimeFormatter.columnIndex(cursor, "number")
            val colSerialNumber = TimeFormatter.columnIndex(cursor, "serial_number")
            val colDriver = TimeFormatter.columnIndex(cursor, "driver")
            val colStatus = TimeFormatter.columnIndex(cursor, "status")
            val colStart = TimeFormatter.columnIndex(cursor, "start")
            val colStartUnits = TimeFormatter.columnIndex(cursor, "startUnits")
            val colStartRides = TimeFormatter.columnIndex(cursor, "startRides")
            val colStartTotal = TimeFormatter.columnIndex(cursor, "startTotal")
            val colStartOccupied = TimeFormatter.columnIndex(cursor, "startOccupied")
            val colStartControl = TimeFormatter.columnIndex(cursor, "startControl")
            val colStartPosition = TimeFormatter.columnIndex(cursor, "startPosition")
            val colEnd = TimeFormatter.columnIndex(cursor, "end")
            val colEndUnits = TimeFormatter.columnIndex(cursor, "endUnits")
            val colEndRides = TimeFormatter.columnIndex(cursor, "endRides")
            val colEndTotal = TimeFormatter.columnIndex(cursor, "endTotal")
            val colEndOccupied = TimeFormatter.columnIndex(cursor, "endOccupied")
            val colEndControl = TimeFormatter.columnIndex(cursor, "endControl")
            val colEndPosition = TimeFormatter.columnIndex(cursor, "endPosition")

            if (!cursor.moveToNext()) return null

            // Number, driver and ride counts are stored as longs and narrowed with toInt. Values
            // outside the Int range are truncated.
            val number = cursor.getLong(colNumber).toInt()
            val serialNumber = cursor.getString(colSerialNumber)
            val driver = cursor.getLong(colDriver).toInt()
            // The start columns and status are read without NULL checks, unlike the end columns
            // below.
            val status = store.mutex.parseDutyStatus(cursor.getString(colStatus))
            val start = cursor.getLong(colStart)
            val startUnits = cursor.getLong(colStartUnits)
            val startRides = cursor.getLong(colStartRides).toInt()
            val startTotal = cursor.getLong(colStartTotal)
            val startOccupied = cursor.getLong(colStartOccupied)
            val startControl = cursor.getLong(colStartControl)
            val startPosition = AppUtils.parseCoordinates(cursor.getString(colStartPosition))

            // Every end column may be NULL and maps to null. The end position is parsed only when
            // present.
            val end = if (cursor.isNull(colEnd)) null else cursor.getLong(colEnd)
            val endUnits = if (cursor.isNull(colEndUnits)) null else cursor.getLong(colEndUnits)
            val endRides = if (cursor.isNull(colEndRides)) null else cursor.getLong(colEndRides).toInt()
            val endTotal = if (cursor.isNull(colEndTotal)) null else cursor.getLong(colEndTotal)
            val endOccupied = if (cursor.isNull(colEndOccupied)) null else cursor.getLong(colEndOccupied)
            val endControl = if (cursor.isNull(colEndControl)) null else cursor.getLong(colEndControl)
            val endPositionText = if (cursor.isNull(colEndPosition)) null else cursor.getString(colEndPosition)
            val endPosition = endPositionText?.let { AppUtils.parseCoordinates(it) }

            // Column names differ from field names: startUnits/endUnits become odometer, Total
            // becomes earnings, Occupied becomes cash, Control becomes card.
            return Shifts(
                number = number,
                serialNumber = serialNumber,
                driver = driver,
                status = status,
                startTime = start,
                startOdometer = startUnits,
                startRides = startRides,
                startEarnings = startTotal,
                startCash = startOccupied,
                startCard = startControl,
                startLocation = startPosition,
                endTime = end,
                endOdometer = endUnits,
                endRides = endRides,
                endEarnings = endTotal,
                endCash = endOccupied,
                endCard = endControl,
                endLocation = endPosition
            )
        } finally {
            cursor.close()
        }
    }

}

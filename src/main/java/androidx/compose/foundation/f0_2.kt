/*
 * Checks whether exactly one ride_addresses row matches a sequence, ride and serial number. The
 * secondary constructor fixes g to 3. invoke takes an open SQLiteConnection, binds h, i and j as
 * parameters 1 to 3, and closes the statement in finally even when binding or stepping throws.
 */
package androidx.compose.foundation

import androidx.sqlite.SQLiteConnection

// Several lambda bodies share this class; g selects the one that runs.
class f0_2(
    val h: Int,
    val i: Int,
    val g: Int,
    val j: Any?,
) : (Any?) -> Any? {
    constructor(sequence: Int, ride: Int, serialNumber: String) : this(sequence, ride, 3, serialNumber)

    override fun invoke(statement: Any?): Any? {
        return when (g) {
            else -> {
                val serialNumber = j as String
                val stmt = statement as SQLiteConnection
                val st = stmt.prepare("SELECT CASE WHEN COUNT(*)=1 THEN 1 ELSE 0 END AS `exists` FROM ride_addresses WHERE sequence = ? AND ride = ? AND serial_number = ?")
                try {
                    st.bindLong(1, h.toLong())
                    st.bindLong(2, i.toLong())
                    st.bindText(3, serialNumber)
                    // Two matching rows give a COUNT of 2, so the CASE yields 0 and the result is
                    // false; no row from step also gives false.
                    if (st.step()) st.getLong(0).toInt() != 0 else false
                } finally {
                    st.close()
                }
            }
        }
    }
}

package persistence

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import query.QueryFlow

/** Observable queries of the ride database. */
object JsonUtils {
    /** Runs [block] now and whenever one of [tables] changes (Room's createFlow). */
    @JvmStatic
    fun createFlow(db: RoomDatabase, inTransaction: Boolean, tables: Array<String>, block: (SQLiteConnection) -> Any?): QueryFlow =
        QueryFlow(createFlow(db, inTransaction, tables, block))
}

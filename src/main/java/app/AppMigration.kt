package app

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.database.DatabaseOpenDelegate
import eu.calvelio.taxi_tablet.room.PrevDatabase_Impl

/**
 * Brings "database6" from the schema before version 4 to PrevDatabase's: the tables of version 4
 * that the older file lacks are created, with the statements of PrevDatabase's open delegate;
 * the tables it has keep their rows.
 */
class AppMigration : Migration(3, 4) {
    override fun migrate(connection: SQLiteConnection) {
        DatabaseOpenDelegate(PrevDatabase_Impl()).createAllTables(connection)
    }
}

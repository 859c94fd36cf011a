/*
 * Declares an abstract Room database with four accessors, each returning one holder type built by
 * the generated implementation.
 */
package eu.calvelio.taxi_tablet.room

import app.connection.ConnectionHolder
import app.network2.ServiceHolder
import app.wrapper2.ResultHolder
import androidx.room.RoomDatabase
import message.SessionHolder

abstract class ZonesDatabase : RoomDatabase() {
    abstract fun messageDao(): ServiceHolder
    abstract fun zoneDao(): ConnectionHolder
    abstract fun ownerDao(): ResultHolder
    abstract fun currencyDao(): SessionHolder
}

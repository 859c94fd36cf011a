/*
 * Declares an abstract Room database that exposes no DAO accessor methods.
 */
package eu.calvelio.taxi_tablet.room

import androidx.room.RoomDatabase
abstract class PrevDatabase : RoomDatabase()

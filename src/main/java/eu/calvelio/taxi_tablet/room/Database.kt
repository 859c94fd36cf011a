/*
 * Declares the abstract Room database whose four accessor methods return the DAO objects built by
 * its generated implementation.
 */
package eu.calvelio.taxi_tablet.room

import app.ride.RideRepository
import app.shift.TripManager
import app.tour2.TourRepository
import androidx.room.RoomDatabase
import model.CourseDao

abstract class Database : RoomDatabase() {
    abstract fun shiftDao(): CourseDao
    abstract fun rideDao(): TripManager
    abstract fun tourDao(): TourRepository
    abstract fun serialNumberDao(): RideRepository
}

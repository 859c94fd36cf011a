package model

import androidx.room.RoomDatabase

/** The DAO of the serial_number table (Database.shiftDao()), built by DatabaseDaoFactory. */
class CourseDao(val database: RoomDatabase)

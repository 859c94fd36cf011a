/*
 * Creates one of four data-access objects, chosen by classId, each built around the same
 * Database_Impl instance.
 */
package app.database;

import eu.calvelio.taxi_tablet.room.Database_Impl;

import app.ride.RideRepository;

import app.shift.TripManager;

import app.tour2.TourRepository;

import kotlin.jvm.functions.Function0;
import model.CourseDao;

/**
 * Factory für Database DAOs
 * Injiziert Database_Impl Instanz in DAOs
 */
public final class DatabaseDaoFactory implements Function0 {
   // selects which DAO invoke() creates
   public final int classId;
   /**
    * Passed to every object that invoke builds, so all of them share one database instance.
    */
   public final Database_Impl database;

   public DatabaseDaoFactory(Database_Impl database, int classId) {
      this.classId = classId;
      this.database = database;
   }

   @Override
   public Object invoke() {
      // Each call constructs a new object. classId 3, and any value outside 0 to 2, yields
      // RideRepository.
      switch(this.classId) {
      case 0:
         return new CourseDao(this.database);
      case 1:
         return new TripManager(this.database);
      case 2:
         return new TourRepository(this.database);
      default:
         return new RideRepository(this.database);
      }
   }
}

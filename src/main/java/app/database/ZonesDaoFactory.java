/*
 * Creates one of four holder objects, chosen by classId, each wrapping the same ZonesDatabase_Impl
 * instance.
 */
package app.database;

import eu.calvelio.taxi_tablet.room.ZonesDatabase_Impl;

import app.connection.ConnectionHolder;

import message.SessionHolder;

import app.network2.ServiceHolder;

import app.wrapper2.ResultHolder;

import kotlin.jvm.functions.Function0;
/**
 * Factory für ZonesDatabase DAOs
 * Injiziert ZonesDatabase_Impl Instanz in DAOs
 */
public final class ZonesDaoFactory implements Function0 {
   // selects which DAO invoke() creates
   public final int classId;
   /**
    * Shared by every object that invoke builds; the field is final, so the factory never swaps it.
    */
   public final ZonesDatabase_Impl zonesDatabase;

   public ZonesDaoFactory(ZonesDatabase_Impl zonesDatabase, int classId) {
      this.classId = classId;
      this.zonesDatabase = zonesDatabase;
   }

   @Override
   public Object invoke() {
      // A new instance is built on every call, so callers that need one shared holder must keep
      // the first result themselves. classId 3, and any value outside 0 to 2, returns
      // SessionHolder.
      switch(this.classId) {
      case 0:
         return new ServiceHolder(this.zonesDatabase);
      case 1:
         return new ConnectionHolder(this.zonesDatabase);
      case 2:
         return new ResultHolder(this.zonesDatabase);
      default:
         return new SessionHolder(this.zonesDatabase);
      }
   }
}

/*
 * Immutable ride record created as a NEW booking and stamped with the current time as its start,
 * along with order and pickup times, a reference number and a customer state. equals compares all
 * seven stored fields, and hashCode uses the same fields, so equal rides hash alike. hashCode and
 * toString also fold in fixed zero or null values for number, end, zones, account and fixed price,
 * which are not stored.
 */
package app.ride;

import app.compose.ComposeNodeHelper;
import app.model.CustomerState;
import app.model.RideStatus;
import app.model.RideType;
import app.time.TimeFormatter;

public final class Ride {
   public final RideStatus status;
   public final long orderTime;
   public final long pickupTime;
   public final RideType type;
   public final long start;

   public final int ref;
   public final CustomerState tourType;

   /**
    * Start comes from TimeFormatter.now() at construction, so two rides built from identical
    * arguments are equal only when both read the same time.
    */
   public Ride(long orderTime, long pickupTime, int ref, CustomerState customer) {
      RideType bookingType = RideType.BOOKING;
      RideStatus newStatus = RideStatus.NEW;
      long startTime = TimeFormatter.now();

      status = newStatus;
      this.orderTime = orderTime;
      this.pickupTime = pickupTime;
      type = bookingType;
      start = startTime;
      this.ref = ref;
      tourType = customer;
   }


   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Ride)) {
         return false;
      } else {
         Ride ride = (Ride)other;
         // Status, type and tourType are compared by reference and the other fields by value.
         if(this.status != ride.status) {
            return false;
         } else if(this.orderTime != ride.orderTime) {
            return false;
         } else if(this.pickupTime != ride.pickupTime) {
            return false;
         } else if(this.type != ride.type) {
            return false;
         } else if(this.start != ride.start) {
            return false;
         } else if(this.ref != ride.ref) {
            return false;
         } else if(this.tourType != ride.tourType) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Fields that are always 0 or null still contribute fixed terms to the hash
      int seed = Integer.hashCode(0) * 31;
      int timesHash = ComposeNodeHelper.addHashLong(ComposeNodeHelper.addHashLong((this.status.hashCode() + seed) * 31, 31, this.orderTime), 31, this.pickupTime);
      int startHash = ComposeNodeHelper.addHashLong((this.type.hashCode() + timesHash) * 31, 961, this.start);
      int refHash = ComposeNodeHelper.addHashInt(this.ref, startHash, 31);
      // tourType.hashCode() is called directly, so a ride built with a null customer throws
      // NullPointerException here, although equals and toString accept it.
      int zonesHash = ComposeNodeHelper.addHashInt(0, ComposeNodeHelper.addHashInt(0, ComposeNodeHelper.addHashInt(0, ComposeNodeHelper.addHashInt(0, (this.tourType.hashCode() + refHash) * 31, 31), 31), 31), 31);
      return Integer.hashCode(0) + zonesHash;
   }


   @Override
   public final String toString() {
      // Number, end, zones, account and fixedPrice appear as fixed 0 or null, because none of them
      // is stored.
      return "Ride(number=0, status=" + this.status + ", orderTime=" + this.orderTime + ", pickupTime=" + this.pickupTime + ", type=" + this.type + ", start=" + this.start + ", end=null, ref=" + this.ref + ", tourType=" + this.tourType + ", startZone=0, endZone=0, endZone2=0, account=0, fixedPrice=0)";
   }
}

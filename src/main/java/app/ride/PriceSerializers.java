/*
 * Returns the RideEventsDenormalizedSerializer singleton as this type's serializer.
 */
package app.ride;

import kotlinx.serialization.KSerializer;

public final class PriceSerializers {
   public final KSerializer serializer() {
      return RideEventsDenormalizedSerializer.INSTANCE;
   }
}

/*
 * Returns the RideAddressesDenormalizedSerializer singleton as this type's serializer.
 */
package app.ride;

import kotlinx.serialization.KSerializer;

public final class StatusSerializers {
   public final KSerializer serializer() {
      return RideAddressesDenormalizedSerializer.INSTANCE;
   }
}

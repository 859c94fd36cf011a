/*
 * Returns the RidePaymentsDenormalizedSerializer singleton as this type's serializer.
 */
package app.ride;

import kotlinx.serialization.KSerializer;

public final class AddressSerializers {
   public final KSerializer serializer() {
      return RidePaymentsDenormalizedSerializer.INSTANCE;
   }
}

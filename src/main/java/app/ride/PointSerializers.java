/*
 * Returns the RidesSerializer singleton as this type's serializer.
 */
package app.ride;

import kotlinx.serialization.KSerializer;

public final class PointSerializers {
   public final KSerializer serializer() {
      return RidesSerializer.INSTANCE;
   }
}

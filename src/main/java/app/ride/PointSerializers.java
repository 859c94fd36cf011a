package app.ride;

import app.serialization.KSerializer;

public final class PointSerializers {
   /**
    * Returns RidesSerializer.INSTANCE, the same object on each call.
    */
   public final KSerializer serializer() {
      return RidesSerializer.INSTANCE;
   }
}

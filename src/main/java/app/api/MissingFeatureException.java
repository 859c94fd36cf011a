/*
 * Unchecked exception for an absent Feature, which it stores so callers can inspect it.
 */
package app.api;

import app.printer2.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
   public final Feature feature;

   public MissingFeatureException(Feature feature) {
      this.feature = feature;
   }

   /**
    * Builds the message from the feature each time it is asked for, giving "Missing " followed by
    * the feature's text.
    */
   @Override
   public final String getMessage() {
      return "Missing " + this.feature;
   }
}

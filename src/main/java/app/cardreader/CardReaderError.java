/*
 * Enumerates card reader failure kinds, each with a numeric error code; every kind uses code 3
 * except INVALID_DEVICE_INFO, which uses 10.
 */
package app.cardreader;

public enum CardReaderError implements CardReaderErrorCode {
   GENERAL_ERROR(3),
   TRANSPORT_ERROR(3),
   TRANSPORT_DISCONNECTED(3),
   TRANSMISSION_ERROR(3),
   NOT_ALLOWED(3),
   INVALID_SEQUENCE_NUMBER_IN_PROTECTED_MODE(3),
   INVALID_DEVICE_INFO(10);

   public final int errorCode;

   private CardReaderError(int errorCode) {
      this.errorCode = errorCode;
   }

   /**
    * Gives name and code together, for example CardReaderError{Name = NOT_ALLOWED mErrorCode=3}.
    */
   @Override
   public final String toString() {
      String name = this.name();
      return "CardReaderError{Name = " + name + " mErrorCode=" + this.errorCode + '}';
   }
}

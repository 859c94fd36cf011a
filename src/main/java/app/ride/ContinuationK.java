package app.ride;

import org.json.JSONObject;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.PaymentType2;

/**
 * Suspension state for RideRepository.recordPayment, keeping the payment type, a string, a JSON
 * object, an int and two longs across suspensions, with label marking the resume point.
 */
public final class ContinuationK extends ContinuationImpl {
   public RideRepository L$0;
   public PaymentType2 L$1;
   public String L$2;
   public JSONObject L$3;
   public int I$0;
   public long J$0;
   public long J$1;
   public Object result;
   public int label;
   public final RideRepository tripRepository;


   public ContinuationK(RideRepository tripRepository, ContinuationImpl completion) {
      super(completion);
      this.tripRepository = tripRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label tells recordPayment that it is resuming, so it reuses this object
      // and its saved fields.
      this.label |= Integer.MIN_VALUE;
      return RideRepository.recordPayment(this.tripRepository, 0, null, 0L, null, 0L, null, null, null, this);
   }
}

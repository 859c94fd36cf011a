/*
 * Suspension state for RideRepository.resetRide. The L$, I$ and J$ fields keep that function's
 * object, int and long locals across suspensions, result receives the value it resumes with, and
 * label records where to continue.
 */
package app.ride;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.Location2;

public final class ContinuationF extends ContinuationImpl {
   public RideRepository L$0;
   public String L$1;
   public Location2 L$2;
   public int I$0;
   public int I$1;
   public long J$0;
   public long J$1;
   public long J$2;
   public long J$3;
   public long J$4;
   public Object result;
   public int label;
   public final RideRepository tripRepository;


   public ContinuationF(RideRepository tripRepository, ContinuationImpl completion) {
      super(completion);
      this.tripRepository = tripRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks a resume, so resetRide reuses this object instead of
      // making a new one.
      this.label |= Integer.MIN_VALUE;
      // On resume the values come from the saved fields, not from these zero and null arguments.
      return RideRepository.resetRide(this.tripRepository, 0, null, 0, 0L, 0L, 0L, 0L, 0L, null, this);
   }
}

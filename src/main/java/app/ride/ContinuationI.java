/*
 * Suspension state for RideRepository.setRideFlag, holding the value it resumes with and the label
 * of the point where it continues.
 */
package app.ride;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class ContinuationI extends ContinuationImpl {
   public Object result;
   public int label;
   public final RideRepository tripRepository;


   public ContinuationI(RideRepository tripRepository, ContinuationImpl completion) {
      super(completion);
      this.tripRepository = tripRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label tells setRideFlag that this is a resume of an existing call.
      this.label |= Integer.MIN_VALUE;
      return RideRepository.setRideFlag(this.tripRepository, 0, null, 0, this);
   }
}

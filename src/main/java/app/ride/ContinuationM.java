package app.ride;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.Location2;

/**
 * Suspension state for RideRepository.recordWithdraw, keeping the repository, a string, a
 * location, an int and a long between suspensions, with label marking where to continue.
 */
public final class ContinuationM extends ContinuationImpl {
   public RideRepository L$0;
   public String L$1;
   public Location2 L$2;
   public int I$0;
   public long J$0;
   public Object result;
   public int label;
   public final RideRepository tripRepository;

   public ContinuationM(RideRepository tripRepository, ContinuationImpl completion) {
      super(completion);
      this.tripRepository = tripRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so recordWithdraw reuses this object rather than starting
      // fresh.
      this.label |= Integer.MIN_VALUE;
      return RideRepository.recordWithdraw(this.tripRepository, 0, null, 0L, null, this);
   }
}

package app.ride;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.Location2;

/**
 * Suspension state for RideRepository.startRide. The repository, strings, nullable Integer,
 * location, ints and a long are kept in the L$, I$ and J$ fields across suspensions, so the call
 * can continue where label says.
 */
public final class ContinuationJ extends ContinuationImpl {
   public RideRepository L$0;
   public String L$1;
   public Integer L$2;
   public String L$3;
   public String L$4;
   public String L$5;
   public String L$6;
   public String L$7;
   public Location2 L$8;
   public int I$0;
   public int I$1;
   public int I$2;
   public long J$0;
   public Object result;
   public int label;
   public final RideRepository tripRepository;


   public ContinuationJ(RideRepository tripRepository, ContinuationImpl completion) {
      super(completion);
      this.tripRepository = tripRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so startRide reads its locals from this object instead of
      // from the zero and null arguments below.
      this.label |= Integer.MIN_VALUE;
      return RideRepository.startRide(this.tripRepository, 0, null, null, 0L, 0, null, null, null, null, null, null, this);
   }
}

/*
 * A three-argument suspend function that pairs a ride id with an address. invoke builds a fresh
 * instance holding the id's int value and the address string, then runs invokeSuspend, which
 * returns Pair(Integer, String) without suspending. Both kinds do the same work.
 */
package app.driver;

import kotlin.ResultKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class RideRowMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke on the new instance before invokeSuspend reads them; the instance that invoke
     * is called on keeps its own values unchanged.
     */
    public int rideId;
    public String address;

    public final int kind;

    /**
     * arity is passed on to SuspendLambda, and invoke always uses 3, matching its three
     * parameters.
     */
    public RideRowMapper(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // Any Number is accepted and narrowed by intValue, so Long 5 gives 5 and Double
                // 2.9 gives 2. A non-Number throws ClassCastException, and null throws
                // NullPointerException.
                int intValue = ((Number) obj).intValue();
                // A null address passes the cast and ends up as the second element of the Pair.
                String str = (String) obj2;
                Continuation continuation = (Continuation) obj3;
                RideRowMapper rideRowMapper = new RideRowMapper(3, 0, continuation);
                rideRowMapper.rideId = intValue;
                rideRowMapper.address = str;
                return rideRowMapper.invokeSuspend(Unit.INSTANCE);
            default:
                // The kind 1 branch repeats kind 0 exactly, apart from the kind it gives the new
                // instance.
                int intValue2 = ((Number) obj).intValue();
                String str2 = (String) obj2;
                Continuation continuation2 = (Continuation) obj3;
                RideRowMapper rideRowMapper2 = new RideRowMapper(3, 1, continuation2);
                rideRowMapper2.rideId = intValue2;
                rideRowMapper2.address = str2;
                return rideRowMapper2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                int i = this.rideId;
                String str = this.address;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failed resume value before the pair is built.
                ResultKt.throwOnFailure(obj);
                // For rideId 3 and address "Main St" the result is Pair(3, "Main St").
                return new Pair(new Integer(i), str);
            default:
                int i2 = this.rideId;
                String str2 = this.address;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return new Pair(new Integer(i2), str2);
        }
    }
}

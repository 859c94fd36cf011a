/*
 * Turns a two-element list [ride id, address] into a flow. Each of seven case indexes either
 * builds a query flow from the repository's database or falls back to a ValueFlow holding a
 * placeholder. A query flow is wrapped by RideFlowTransform and then FlowLambda, each inside a
 * TransformedFlow, and finally by RideResultFlow. create binds the list to a fresh instance with
 * the same index, and invoke creates that instance and runs it. invokeSuspend returns the flow
 * directly without suspending, and the cases differ in their threshold, name array, query object
 * and placeholder.
 */
package app.driver;

import flow.TransformedFlow;
import flow.ValueFlow;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import persistence.JsonUtils;
import query.QueryFlow;
import app.ride.Rides;
import app.ride.RideAddresses;
import app.ride.RideDenormalized;
import app.ride.RideQuery;
import app.ride.RideRepository;
import app.ride.RideShiftQuery;

public final class RideQueryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The [ride id, address] list set by create and read once by invokeSuspend.
     */
    public Object value;
    /**
     * Selects the case in invokeSuspend; 0 to 5 have their own branches, and 6 and any higher
     * value take the default branch.
     */
    public final int caseIndex;
    public final RideRepository database;

    public RideQueryLambda(RideRepository rideRepository, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.database = rideRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every branch copies the repository and case index into a new instance; an index above 5
        // becomes 6, which takes the same default branch, so the copy behaves the same.
        switch (this.caseIndex) {
            case 0:
                RideQueryLambda rideQueryLambda = new RideQueryLambda(this.database, continuation, 0);
                rideQueryLambda.value = obj;
                return rideQueryLambda;
            case 1:
                RideQueryLambda rideQueryLambda2 = new RideQueryLambda(this.database, continuation, 1);
                rideQueryLambda2.value = obj;
                return rideQueryLambda2;
            case 2:
                RideQueryLambda rideQueryLambda3 = new RideQueryLambda(this.database, continuation, 2);
                rideQueryLambda3.value = obj;
                return rideQueryLambda3;
            case 3:
                RideQueryLambda rideQueryLambda4 = new RideQueryLambda(this.database, continuation, 3);
                rideQueryLambda4.value = obj;
                return rideQueryLambda4;
            case 4:
                RideQueryLambda rideQueryLambda5 = new RideQueryLambda(this.database, continuation, 4);
                rideQueryLambda5.value = obj;
                return rideQueryLambda5;
            case 5:
                RideQueryLambda rideQueryLambda6 = new RideQueryLambda(this.database, continuation, 5);
                rideQueryLambda6.value = obj;
                return rideQueryLambda6;
            default:
                RideQueryLambda rideQueryLambda7 = new RideQueryLambda(this.database, continuation, 6);
                rideQueryLambda7.value = obj;
                return rideQueryLambda7;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All branches do the same work: the first argument must be a List or the cast throws, and
        // the returned value is the flow built by invokeSuspend.
        switch (this.caseIndex) {
            case 0:
                return ((RideQueryLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((RideQueryLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((RideQueryLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((RideQueryLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((RideQueryLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((RideQueryLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((RideQueryLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // Each case reads a [rideId, address] pair and either builds a database query flow
    // or falls back to a flow of a single placeholder value.
    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        RideRepository rideRepository = this.database;
        // Starts empty so that a missing or non-String second element counts as blank and leads to
        // the placeholder.
        String address = "";
        switch (caseIndex) {
            case 0: {
                List list = (List) this.value;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failed resume value before the list is read.
                kotlin.ResultKt.throwOnFailure(obj);
                // A list with fewer than two elements throws IndexOutOfBoundsException here, and
                // any elements after the second are ignored.
                Object first = list.get(0);
                Object second = list.get(1);
                // A first element that is not an Integer, such as a Long 5, counts as 0.
                Integer boxedId = first instanceof Integer ? (Integer) first : null;
                int rideId = boxedId != null ? boxedId : 0;
                String text = second instanceof String ? (String) second : null;
                if (text != null) {
                    address = text;
                }
                Object result;
                // Both conditions must hold: the ride queried, the next one (rideId + 1), is ride 1
                // or later, also on a tablet that has driven none. isBlank treats whitespace-only
                // text as blank, so [3, "  "] yields the placeholder.
                if (rideId >= 0 && !StringsKt.isBlank(address)) {
                    // Unlike the default branch, which passes rideId, this query gets rideId + 1
                    // along with 10 and the address; [4, "Main St"] therefore queries with 5.
                    QueryFlow queryFlow = JsonUtils.createFlow(rideRepository.database, false, new String[]{"rides"},
                            new RideShiftQuery(rideRepository, rideId + 1, 10, address));
                    // The case index, 0 here, is passed as the second argument to both transforms
                    // and to RideResultFlow; the other cases do the same with their own index.
                    RideFlowTransform transform = new RideFlowTransform(4, 0, null);
                    TransformedFlow transformed = new TransformedFlow(queryFlow, transform);
                    FlowLambda lambda = new FlowLambda(3, 0, null);
                    TransformedFlow transformedAgain = new TransformedFlow(transformed, lambda);
                    result = new RideResultFlow(transformedAgain, 0);
                } else {
                    // An empty Rides wrapped in a ValueFlow, so collectors still receive a value
                    // when no query runs.
                    Rides ride = new Rides();
                    result = new ValueFlow(ride, 0);
                }
                return result;
            }
            case 1: {
                List list = (List) this.value;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                Object first = list.get(0);
                Object second = list.get(1);
                // From here on each case repeats the parsing of case 0: a non-Integer id becomes 0
                // and a non-String address stays empty.
                Integer boxedId = first instanceof Integer ? (Integer) first : null;
                int rideId = boxedId != null ? boxedId : 0;
                String text = second instanceof String ? (String) second : null;
                if (text != null) {
                    address = text;
                }
                Object result;
                // Needs an id of at least 1, so [0, "Main St"] yields the placeholder here even
                // though case 0 would run a query for that input.
                if (rideId >= 1 && !StringsKt.isBlank(address)) {
                    // Uses the three-argument RideShiftQuery constructor with 11, and watches only
                    // "ride_addresses".
                    QueryFlow queryFlow = JsonUtils.createFlow(rideRepository.database, false, new String[]{"ride_addresses"},
                            new RideShiftQuery(rideId, address, 11));
                    RideFlowTransform transform = new RideFlowTransform(4, 1, null);
                    TransformedFlow transformed = new TransformedFlow(queryFlow, transform);
                    FlowLambda lambda = new FlowLambda(3, 1, null);
                    TransformedFlow transformedAgain = new TransformedFlow(transformed, lambda);
                    result = new RideResultFlow(transformedAgain, 1);
                } else {
                    // The fallback here is Integer 0 rather than an object, so collectors of this
                    // case receive a number either way.
                    Integer zero = new Integer(0);
                    result = new ValueFlow(zero, 0);
                }
                return result;
            }
            case 2: {
                List list = (List) this.value;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                Object first = list.get(0);
                Object second = list.get(1);
                Integer boxedId = first instanceof Integer ? (Integer) first : null;
                int rideId = boxedId != null ? boxedId : 0;
                String text = second instanceof String ? (String) second : null;
                if (text != null) {
                    address = text;
                }
                Object result;
                if (rideId >= 1 && !StringsKt.isBlank(address)) {
                    // This is the only case that passes true as the second argument to createFlow,
                    // and it lists both "ride_addresses" and "rides". The query is a RideQuery
                    // with the repository and 0.
                    QueryFlow queryFlow = JsonUtils.createFlow(rideRepository.database, true, new String[]{"ride_addresses", "rides"},
                            new RideQuery(rideId, address, rideRepository, 0));
                    RideFlowTransform transform = new RideFlowTransform(4, 2, null);
                    TransformedFlow transformed = new TransformedFlow(queryFlow, transform);
                    FlowLambda lambda = new FlowLambda(3, 2, null);
                    TransformedFlow transformedAgain = new TransformedFlow(transformed, lambda);
                    result = new RideResultFlow(transformedAgain, 2);
                } else {
                    // The placeholder wraps an empty Rides in RideDenormalized, giving the same
                    // shape a query result would have.
                    RideDenormalized placeholder = new RideDenormalized(new Rides());
                    result = new ValueFlow(placeholder, 0);
                }
                return result;
            }
            case 3: {
                List list = (List) this.value;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                Object first = list.get(0);
                Object second = list.get(1);
                Integer boxedId = first instanceof Integer ? (Integer) first : null;
                int rideId = boxedId != null ? boxedId : 0;
                String text = second instanceof String ? (String) second : null;
                if (text != null) {
                    address = text;
                }
                Object result;
                if (rideId >= 1 && !StringsKt.isBlank(address)) {
                    QueryFlow queryFlow = JsonUtils.createFlow(rideRepository.database, false, new String[]{"ride_addresses"},
                            new RideQuery(rideId, address, rideRepository, 1));
                    RideFlowTransform transform = new RideFlowTransform(4, 3, null);
                    TransformedFlow transformed = new TransformedFlow(queryFlow, transform);
                    FlowLambda lambda = new FlowLambda(3, 3, null);
                    TransformedFlow transformedAgain = new TransformedFlow(transformed, lambda);
                    result = new RideResultFlow(transformedAgain, 3);
                } else {
                    // An empty RideAddresses serves as the fallback value.
                    RideAddresses placeholder = new RideAddresses();
                    result = new ValueFlow(placeholder, 0);
                }
                return result;
            }
            case 4: {
                List list = (List) this.value;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                Object first = list.get(0);
                Object second = list.get(1);
                Integer boxedId = first instanceof Integer ? (Integer) first : null;
                int rideId = boxedId != null ? boxedId : 0;
                String text = second instanceof String ? (String) second : null;
                if (text != null) {
                    address = text;
                }
                Object result;
                if (rideId >= 1 && !StringsKt.isBlank(address)) {
                    // Cases 4 and 5 list the same two names and differ only in the last
                    // RideShiftQuery argument: 13 here, 0 in case 5.
                    QueryFlow queryFlow = JsonUtils.createFlow(rideRepository.database, false, new String[]{"ride_events", "ride_payments"},
                            new RideShiftQuery(rideId, address, 13));
                    RideFlowTransform transform = new RideFlowTransform(4, 4, null);
                    TransformedFlow transformed = new TransformedFlow(queryFlow, transform);
                    FlowLambda lambda = new FlowLambda(3, 4, null);
                    TransformedFlow transformedAgain = new TransformedFlow(transformed, lambda);
                    result = new RideResultFlow(transformedAgain, 4);
                } else {
                    // Long 0 is the fallback, so [7, ""] yields a flow of 0L.
                    Long zero = new Long(0L);
                    result = new ValueFlow(zero, 0);
                }
                return result;
            }
            case 5: {
                List list = (List) this.value;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                Object first = list.get(0);
                Object second = list.get(1);
                Integer boxedId = first instanceof Integer ? (Integer) first : null;
                int rideId = boxedId != null ? boxedId : 0;
                String text = second instanceof String ? (String) second : null;
                if (text != null) {
                    address = text;
                }
                Object result;
                if (rideId >= 1 && !StringsKt.isBlank(address)) {
                    QueryFlow queryFlow = JsonUtils.createFlow(rideRepository.database, false, new String[]{"ride_events", "ride_payments"},
                            new RideShiftQuery(rideId, address, 0));
                    RideFlowTransform transform = new RideFlowTransform(4, 5, null);
                    TransformedFlow transformed = new TransformedFlow(queryFlow, transform);
                    FlowLambda lambda = new FlowLambda(3, 5, null);
                    TransformedFlow transformedAgain = new TransformedFlow(transformed, lambda);
                    result = new RideResultFlow(transformedAgain, 5);
                } else {
                    // As in case 4, blank text or an id below 1, such as [-2, "x"], yields Long 0.
                    Long zero = new Long(0L);
                    result = new ValueFlow(zero, 0);
                }
                return result;
            }
            default: {
                List list = (List) this.value;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                Object first = list.get(0);
                Object second = list.get(1);
                Integer boxedId = first instanceof Integer ? (Integer) first : null;
                int rideId = boxedId != null ? boxedId : 0;
                String text = second instanceof String ? (String) second : null;
                if (text != null) {
                    address = text;
                }
                Object result;
                // Same query shape as case 0, but with the id as given and a threshold of 1; [0,
                // "Main St"] gives the placeholder here, while case 0 would query with 1.
                if (rideId >= 1 && !StringsKt.isBlank(address)) {
                    QueryFlow queryFlow = JsonUtils.createFlow(rideRepository.database, false, new String[]{"rides"},
                            new RideShiftQuery(rideRepository, rideId, 10, address));
                    RideFlowTransform transform = new RideFlowTransform(4, 6, null);
                    TransformedFlow transformed = new TransformedFlow(queryFlow, transform);
                    FlowLambda lambda = new FlowLambda(3, 6, null);
                    TransformedFlow transformedAgain = new TransformedFlow(transformed, lambda);
                    // Tagged 6, which is also the index that create gives to any case above 5.
                    result = new RideResultFlow(transformedAgain, 6);
                } else {
                    Rides ride = new Rides();
                    result = new ValueFlow(ride, 0);
                }
                return result;
            }
        }
    }
}

/*
 * Suspend lambda that maps a two-element list to a Room flow over the shifts table. Each invoke
 * copies the lambda through create with the list bound to p$2, then returns the Flow that
 * invokeSuspend builds. The two modes differ only in their variants: mode 0 pairs ShiftLoader
 * variant 1 with PairedFlow index 0, and mode 1 pairs ShiftLoader variant 0 with index 1.
 */
package app.driver;

import app.shift.ShiftLoader;
import app.shift.TripManager;
import androidx.room.coroutines.FlowUtil;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.Flow;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShiftsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object p$2;
    public final int $r8$classId;
    public final TripManager owner;

    public ShiftsLambda(TripManager tripManager, Continuation continuation, int i) {
        super(2, continuation);
        this.$r8$classId = i;
        this.owner = tripManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // The result of invokeSuspend is returned directly because it is the Flow the
                // caller needs, and no branch suspends.
                return ((ShiftsLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ShiftsLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // Turns the incoming [Integer, String] pair into a flow over the "shifts" table.
    @Override
    public final Object invokeSuspend(Object obj) {
        TripManager tripManager = this.owner;
        switch (this.$r8$classId) {
            case 0: {
                List list = (List) this.p$2;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // The list needs at least two elements: a shorter list throws
                // IndexOutOfBoundsException, and a null list throws NullPointerException.
                Object obj2 = list.get(0);
                Object obj3 = list.get(1);
                Integer num = null;
                if (obj2 instanceof Integer) {
                    num = (Integer) obj2;
                }
                // A first element that is not an Integer, null included, becomes 0; for example
                // ["7", "day"] gives number 0 and str2 "day".
                int number = num != null ? num.intValue() : 0;
                String str = null;
                if (obj3 instanceof String) {
                    str = (String) obj3;
                }
                // A second element that is not a String becomes "", so [7, 3] gives number 7 and
                // str2 "".
                String str2 = str != null ? str : "";
                // Room's createFlow with inTransaction false observes the shifts table and reruns
                // the ShiftLoader query whenever that table changes.
                Flow flow = FlowUtil.createFlow(tripManager.store, false, new String[]{"shifts"}, new ShiftLoader(number, str2, tripManager, 1));
                return new PairedFlow(flow, 0);
            }
            default: {
                List list2 = (List) this.p$2;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Object obj4 = list2.get(0);
                Object obj5 = list2.get(1);
                Integer num2 = null;
                if (obj4 instanceof Integer) {
                    num2 = (Integer) obj4;
                }
                int number2 = num2 != null ? num2.intValue() : 0;
                String str3 = null;
                if (obj5 instanceof String) {
                    str3 = (String) obj5;
                }
                String str4 = str3 != null ? str3 : "";
                // Mirrors the mode 0 branch with the ShiftLoader and PairedFlow variants swapped.
                Flow flow2 = FlowUtil.createFlow(tripManager.store, false, new String[]{"shifts"}, new ShiftLoader(number2, str4, tripManager, 0));
                return new PairedFlow(flow2, 1);
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                ShiftsLambda shiftsLambda = new ShiftsLambda(this.owner, continuation, 0);
                shiftsLambda.p$2 = obj;
                return shiftsLambda;
            default:
                ShiftsLambda shiftsLambda2 = new ShiftsLambda(this.owner, continuation, 1);
                shiftsLambda2.p$2 = obj;
                return shiftsLambda2;
        }
    }
}

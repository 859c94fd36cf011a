/*
 * A suspend block that writes one value under one key into MutablePreferences. create copies the
 * key holder and value into a new instance bound to the preferences it receives, and invoke
 * creates that instance and runs it at once. Both kinds do the same work.
 */
package app.driver;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PutEntryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the MutablePreferences that create receives; invokeSuspend reads it, so it must be set
     * before the body runs.
     */
    public Object scope;

    public final int kind;

    public final DefaultKeyHolder key;

    public final Object value;

    public PutEntryLambda(DefaultKeyHolder keyHolder, Object obj, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.key = keyHolder;
        this.value = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps this instance's kind, so kind 1 gives a kind 1 copy; any kind other than
        // 0 becomes 1, which takes the same branch.
        switch (this.kind) {
            case 0:
                PutEntryLambda putEntryLambda = new PutEntryLambda(this.key, this.value, continuation, 0);
                putEntryLambda.scope = obj;
                return putEntryLambda;
            default:
                PutEntryLambda putEntryLambda2 = new PutEntryLambda(this.key, this.value, continuation, 1);
                putEntryLambda2.scope = obj;
                return putEntryLambda2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The argument must be MutablePreferences or the cast throws. The body's result is
                // dropped and Unit is returned, which is sound here because invokeSuspend returns
                // Unit in both branches and does not suspend.
                PutEntryLambda putEntryLambda = (PutEntryLambda) create((MutablePreferences) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                putEntryLambda.invokeSuspend(unit);
                return unit;
            default:
                PutEntryLambda putEntryLambda2 = (PutEntryLambda) create((MutablePreferences) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                putEntryLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object entryValue = this.value;
        DefaultKeyHolder keyHolder = this.key;
        switch (i) {
            case 0:
                MutablePreferences preferences = (MutablePreferences) this.scope;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resume value carries a failure, before anything is written, so a
                // failed resume leaves the preferences unchanged.
                ResultKt.throwOnFailure(obj);
                // The key comes from the holder at each run, so a value such as 42 is stored under
                // whatever key getKey returns then, replacing any earlier value for that key.
                preferences.set(keyHolder.getKey(), entryValue);
                return unit;
            default:
                MutablePreferences preferences2 = (MutablePreferences) this.scope;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                preferences2.set(keyHolder.getKey(), entryValue);
                return unit;
        }
    }
}

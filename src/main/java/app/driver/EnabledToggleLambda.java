/*
 * Suspend lambda with three behaviours picked by $r8$classId: modes 0 and 1 write the enabled flag
 * into a MutablePreferences under PreferenceKeys.appSetupCompleted or appTrainingCompleted, and
 * mode 2 applies it to a captured c.j_2 target. Each call to invoke first copies the lambda
 * through create, binding the argument (or, in mode 2, keeping the target), then runs the body
 * straight through. No branch suspends, so invoke returns Unit without checking for
 * COROUTINE_SUSPENDED.
 */
package app.driver;

import app.prefs.PreferenceKeys;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EnabledToggleLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $r8$classId;
    public final boolean enabled;
    /**
     * Mode 0 and 1 copies hold the MutablePreferences here, and mode 2 holds the c.j_2 target;
     * create or the first constructor sets it before invokeSuspend reads it.
     */
    public Object p$0;

    /**
     * Builds a mode 2 lambda with its target already captured.
     */
    public EnabledToggleLambda(c.j_2 target, boolean z, Continuation continuation) {
        super(2, continuation);
        this.$r8$classId = 2;
        this.p$0 = target;
        this.enabled = z;
    }

    /**
     * Leaves p$0 null; create assigns it right after, so an instance from this constructor is
     * usable only once create has run.
     */
    public EnabledToggleLambda(boolean z, Continuation continuation, int i) {
        super(2, continuation);
        this.$r8$classId = i;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                EnabledToggleLambda enabledToggleLambda = (EnabledToggleLambda) create((MutablePreferences) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                enabledToggleLambda.invokeSuspend(unit);
                return unit;
            case 1:
                EnabledToggleLambda enabledToggleLambda2 = (EnabledToggleLambda) create((MutablePreferences) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                enabledToggleLambda2.invokeSuspend(unit2);
                return unit2;
            default:
                EnabledToggleLambda enabledToggleLambda3 = (EnabledToggleLambda) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                enabledToggleLambda3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean z = this.enabled;
        switch (this.$r8$classId) {
            case 0:
                MutablePreferences mutablePreferences = (MutablePreferences) this.p$0;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the lambda is resumed with a failed Result, before any preference is
                // written.
                ResultKt.throwOnFailure(obj);
                // Example: mode 0 with enabled false stores false under appSetupCompleted.
                mutablePreferences.set(PreferenceKeys.appSetupCompleted, z);
                return unit;
            case 1:
                MutablePreferences mutablePreferences2 = (MutablePreferences) this.p$0;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                mutablePreferences2.set(PreferenceKeys.appTrainingCompleted, z);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                c.j_2 target = (c.j_2) this.p$0;
                // Cancels the pending instance when the target gets disabled while idle.
                if (!z && !target.d && target.isEnabled()) {
                    a4.d_2 pending = target.c;
                    if (pending != null) {
                        pending.b();
                    }
                }
                // The flag changes only after the check above, which reads isEnabled(); with
                // enabled false, setting it first would make isEnabled() false and the b() call on
                // target.c would be skipped.
                target.setEnabled(z);
                return unit;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                EnabledToggleLambda enabledToggleLambda = new EnabledToggleLambda(this.enabled, continuation, 0);
                enabledToggleLambda.p$0 = obj;
                return enabledToggleLambda;
            case 1:
                EnabledToggleLambda enabledToggleLambda2 = new EnabledToggleLambda(this.enabled, continuation, 1);
                enabledToggleLambda2.p$0 = obj;
                return enabledToggleLambda2;
            default:
                // The CoroutineScope argument is dropped and the captured target is passed on, so every copy
                // acts on the same target.
                return new EnabledToggleLambda((c.j_2) this.p$0, this.enabled, continuation);
        }
    }
}

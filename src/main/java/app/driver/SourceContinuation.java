/*
 * Suspension state for PreferenceRepository.set: along with the step label and resume value, it
 * has the I$0 slot, a DefaultKeyHolder in L$0, an Object in L$1 and an oc.a_2 in L$2 kept across
 * suspensions. On resume it calls set again with itself.
 */
package app.driver;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public int I$0;
    public DefaultKeyHolder L$0;
    public Object L$1;
    public oc.a_2 L$2;
    public int label;
    public final PreferenceRepository owner;
    public Object result;

    public SourceContinuation(PreferenceRepository preferenceRepository, Continuation continuation) {
        super(continuation);
        this.owner = preferenceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.set(null, null, this);
    }
}

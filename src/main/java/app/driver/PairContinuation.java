/*
 * Suspension state for PreferenceRepository.setAll: next to the step label and resume value, it
 * has the I$0, L$0, L$1 and L$2 slots for values kept across a suspension. On resume it calls
 * setAll again with itself.
 */
package app.driver;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuation extends ContinuationImpl {
    public int I$0;
    public List L$0;
    public List L$1;
    public oc.a_2 L$2;
    public int label;
    public final PreferenceRepository owner;
    public Object result;

    public PairContinuation(PreferenceRepository preferenceRepository, Continuation continuation) {
        super(continuation);
        this.owner = preferenceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setAll(null, null, this);
    }
}

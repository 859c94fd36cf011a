/*
 * Suspension state for PreferenceRepository.resetAll: besides the step label and resume value, it
 * has the I$0, L$0 and L$1 slots for values that must outlive a suspension. On resume it calls
 * resetAll again with itself.
 */
package app.driver;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemsContinuation extends ContinuationImpl {
    public int I$0;
    public List L$0;
    public oc.a_2 L$1;
    public int label;
    public final PreferenceRepository owner;
    public Object result;

    public ItemsContinuation(PreferenceRepository preferenceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = preferenceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resetAll(null, this);
    }
}

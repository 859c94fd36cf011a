/*
 * Continuation for FeatureFlagsViewModel.applyExtTestNumbers: invokeSuspend stores the result,
 * sets the top bit of flags, and calls that method again with a null first argument and itself, so
 * the method resumes from the state held here.
 */
package app.featureflags;

import org.json.JSONArray;
import org.json.JSONException;

public final class LoadPageState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int flags;

    public int count;
    public int index;
    public Object result;
    public JSONArray data;

    public final FeatureFlagsViewModel loader;

    public LoadPageState(FeatureFlagsViewModel loader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= 0x80000000;

        return loader.applyExtTestNumbers(null, this);
    }
}

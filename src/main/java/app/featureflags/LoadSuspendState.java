/*
 * Continuation for FeatureFlagsViewModel.applyFeatureFlags: invokeSuspend saves the value the
 * coroutine resumed with in result, sets the top bit of flags, and calls applyFeatureFlags again
 * with a null first argument and this object, so the call resumes from the state kept here.
 */
package app.featureflags;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoadSuspendState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int flags;

    public int count;
    public int index;
    public int offset;
    public Object result;
    public JSONObject json;
    public JSONArray data;

    public final FeatureFlagsViewModel loader;

    public LoadSuspendState(FeatureFlagsViewModel loader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= 0x80000000;

        return loader.applyFeatureFlags(null, this);
    }
}

package app.featureflags;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoadSuspendState extends d9.c_2 {
    public int flags;

    public int count;
    public int index;
    public int offset;
    public Object result;
    public JSONObject json;
    public JSONArray data;

    public final FeatureFlagsViewModel loader;

    public LoadSuspendState(FeatureFlagsViewModel loader, d9.c_2 continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) throws JSONException {
        this.result = result;
        // The top bit of flags tells applyFeatureFlags it is resuming this state. Result holds the
        // value from the step that suspended.
        this.flags |= 0x80000000;

        return loader.applyFeatureFlags(null, this);
    }
}

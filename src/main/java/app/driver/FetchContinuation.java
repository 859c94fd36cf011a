/*
 * Carries the locals of PreferenceRepository.addTo across a suspension: the key holder, request,
 * cursor and offset it saved, plus result and label, so the call can pick up where it stopped.
 */
package app.driver;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import transfer.TransferTarget;

public final class FetchContinuation extends ContinuationImpl {

    public DefaultKeyHolder keyHolder;

    public Object request;

    public TransferTarget cursor;

    public int offset;

    public Object result;

    public int label;

    public final PreferenceRepository source;

    public FetchContinuation(PreferenceRepository preferenceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.source = preferenceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells addTo that this is a resumed call
        this.label |= Integer.MIN_VALUE;
        // Re-enters addTo with both arguments null and this object as its continuation, so the
        // saved fields and label carry the call's state back in.
        return this.source.addTo(null, null, this);
    }
}

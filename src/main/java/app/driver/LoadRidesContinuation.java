/*
 * Carries the locals of PreferenceRepository.updateAll across a suspension: the ride and address
 * lists, a cursor, and the total, index, limit and offset counters, plus result and label for
 * resuming.
 */
package app.driver;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import transfer.TransferTarget;

public final class LoadRidesContinuation extends ContinuationImpl {

    public List rides;

    public List addresses;

    public TransferTarget cursor;

    public int total;

    public int index;

    public int limit;

    public int offset;

    public Object result;

    public int label;

    public final PreferenceRepository source;

    public LoadRidesContinuation(PreferenceRepository preferenceRepository, ContinuationImpl continuation) {
        super(continuation);
        this.source = preferenceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells updateAll that this is a resumed call
        this.label |= Integer.MIN_VALUE;
        // Re-enters updateAll with both arguments null and this object as its continuation, so the
        // saved lists and counters carry the call's state back in.
        return this.source.updateAll(null, null, this);
    }
}

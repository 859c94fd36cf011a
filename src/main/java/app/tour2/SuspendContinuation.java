/*
 * Continuation for TourRepository.saveTour that keeps the suspended call's lists, iterator,
 * repository, index and resume label between suspensions. invokeSuspend stores the incoming
 * result, sets the sign bit of label, and re-enters saveTour with null arguments and this object,
 * so saveTour reads its state from here.
 */
package app.tour2;

import java.util.Iterator;
import java.util.List;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public final TourRepository this$0;

    public List list;
    public Iterator iterator;
    public List list2;
    public List list3;
    public TourRepository repository;
    public int index;

    public SuspendContinuation(TourRepository _outer, kotlin.coroutines.jvm.internal.ContinuationImpl objectContext) {
        super(objectContext);
        this$0 = _outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return TourRepository.saveTour(this$0, null, null, null, null, this);
    }

}

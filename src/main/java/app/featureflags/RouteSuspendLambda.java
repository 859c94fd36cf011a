/*
 * Runs as a three-argument suspend lambda that finishes without suspending. invoke copies its
 * first two arguments into a fresh instance and runs invokeSuspend on it at once, returning the
 * result directly.
 */
package app.featureflags;

import app.model.Position;
import java.util.List;

/**
 * Mode 0 sorts the zone list with a PointDistanceComparator anchored at L$1. Any other
 * mode returns a Pair built from the text and the position.
 */
public final class RouteSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Per-call argument: a zone list in mode 0, a String otherwise.
     */
    public Object L$0;
    public Position L$1;
    public final int mode;

    /**
     * Arity 3 counts the two values plus the continuation.
     */
    public RouteSuspendLambda(int arity, int mode, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0: {
                List zones = (List) this.L$0;
                // Rethrows if the resume value is a failed Result; invoke always passes Unit.
                kotlin.ResultKt.throwOnFailure(result);
                // sortedWith returns a new list and leaves the input list unchanged.
                return kotlin.collections.CollectionsKt.sortedWith((Iterable) zones, new PointDistanceComparator(this.L$1, 0));
            }
            default: {
                String text = (String) this.L$0;
                kotlin.ResultKt.throwOnFailure(result);
                return new kotlin.Pair(text, this.L$1);
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object position, Object continuation) {
        switch (this.mode) {
            case 0: {
                // A new instance per call keeps separate calls from sharing L$0 and L$1.
                RouteSuspendLambda routeSuspendLambda = new RouteSuspendLambda(3, 0, (kotlin.coroutines.Continuation) continuation);
                routeSuspendLambda.L$0 = (List) value;
                routeSuspendLambda.L$1 = (Position) position;
                return routeSuspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                // Any non-zero mode builds a mode 1 instance, which pairs the text with the
                // position.
                RouteSuspendLambda routeSuspendLambda = new RouteSuspendLambda(3, 1, (kotlin.coroutines.Continuation) continuation);
                routeSuspendLambda.L$0 = (String) value;
                routeSuspendLambda.L$1 = (Position) position;
                return routeSuspendLambda.invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }
}

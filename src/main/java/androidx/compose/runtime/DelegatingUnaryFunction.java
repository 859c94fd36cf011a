/*
 * One Function1 class stands in for eleven distinct one-argument callbacks. The constructor
 * captures a target and a mode, and invoke passes the target plus its single argument to the
 * static helper that the mode names. Modes 6 to 9 and the default each pair a snapshot state
 * object with a value of the matching boxed type.
 */
package androidx.compose.runtime;

import androidx.collection.MutableScatterSet;

import kotlin.jvm.functions.Function1;

public final class DelegatingUnaryFunction implements Function1 {
    public final Object target;
    public final int mode;

    public DelegatingUnaryFunction(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Worked case: new DelegatingUnaryFunction(state, 7) with invoke(1.5f) casts the target to
        // SnapshotMutableFloatStateImpl and the argument to Float, then returns the helper's
        // result. Passing a Double instead would throw ClassCastException.
        switch (this.mode) {
            case 0:
                return NestedContentMap.a((MovableContentStateReference) this.target, (NestedMovableContent) obj);
            case 1:
                // Only the target is cast here, and the argument is handed on untyped.
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.d((MutableScatterSet) this.target, obj);
            case 2:
                // Mode 2 is the one branch that casts neither value, so it accepts any target and
                // argument type.
                return ComposerImpl.c(this.target, obj);
            case 3:
                return MovableContentState.a((MovableContentState) this.target, (MovableContentStateReference) obj);
            case 4:
                return Recomposer.a((ControlledComposition) this.target, obj);
            case 5:
                return Recomposer.g((Recomposer) this.target, (Throwable) obj);
            case 6:
                return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) this.target, (Double) obj);
            case 7:
                return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl) this.target, (Float) obj);
            case 8:
                return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl) this.target, (Integer) obj);
            case 9:
                return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl) this.target, (Long) obj);
            default:
                return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) this.target, obj);
        }
    }
}

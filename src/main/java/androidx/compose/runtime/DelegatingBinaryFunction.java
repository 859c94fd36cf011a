/*
 * Adapts one of three static two-argument helpers to Kotlin's Function2 by pairing a captured
 * target object with the call's two arguments. The mode chosen at construction decides which
 * helper runs and which types the target and arguments are cast to.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import kotlinx.coroutines.channels.Channel;

import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class DelegatingBinaryFunction implements Function2 {
    public final Object target;
    public final int mode;

    public DelegatingBinaryFunction(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Casts happen at call time, so a target or argument of the wrong type throws
                // ClassCastException here, not at construction.
                return Recomposer$recompositionRunner$2.c((Recomposer) this.target, (Set) obj, (Snapshot) obj2);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.c((Channel) this.target, (Set) obj, (Snapshot) obj2);
            default:
                // Any mode above 1 or below 0 lands here. The Integer cast lets a null argument
                // through.
                return ComposerKt.a((RememberManager) this.target, (Integer) obj, obj2);
        }
    }
}

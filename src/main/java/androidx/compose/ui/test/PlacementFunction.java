/*
 * A Function1 carrying a list of measurables. invoke casts its argument to
 * Placeable.PlacementScope and passes the list and the scope to one of two placement helpers
 * chosen by mode.
 */
package androidx.compose.ui.test;

import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PlacementFunction implements Function1 {
    public final ArrayList measurables;
    public final int mode;

    public PlacementFunction(ArrayList arrayList, int i) {
        this.mode = i;
        // The list reference is kept as given, so any later changes its owner makes to that list
        // are seen on each invoke.
        this.measurables = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return DensityForcedSizeKt$DensityForcedSize$1$1$measurables$1$1$1$1.a(this.measurables, (Placeable.PlacementScope) obj);
            default:
                return DensityForcedSizeKt.e(this.measurables, (Placeable.PlacementScope) obj);
        }
    }
}

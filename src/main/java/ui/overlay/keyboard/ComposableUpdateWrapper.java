/*
 * Calls TextValue again with the four captured arguments and the saved flags, ignoring the int it
 * receives.
 */
package ui.overlay.keyboard;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableUpdateWrapper implements Function2 {
    public final int $changed;
    public final Function1 $updated;
    public final int $early;
    public final int $left;
    public final Function0 $maxValue;

    public ComposableUpdateWrapper(int left, int early, Function1 updated, Function0 maxValue, int changed) {
        this.$left = left;
        this.$early = early;
        this.$updated = updated;
        this.$maxValue = maxValue;
        this.$changed = changed;
    }

    @Override // functions.ComposableContent
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing 1 into the saved $changed before updateChangedFlags marks the call as forced, so
        // TextValue recomposes instead of skipping when its arguments are unchanged.
        TextValueKt.TextValue(this.$left, this.$early, this.$updated, this.$maxValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}

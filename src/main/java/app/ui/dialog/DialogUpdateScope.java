/*
 * Captures the arguments of Dialog so Compose can restart that one composable later.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class DialogUpdateScope implements Function2 {
    public final float $padding;
    public final int $$changed;
    public final int $$default;

    public DialogUpdateScope(float padding, int changed, int defaults) {
        this.$padding = padding;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArgument) {
        // Sets bit 0 of the changed flags before updateChangedFlags, which makes dirty & 3 odd in
        // Dialog, so the shouldExecute check cannot see 2 and skip.
        DialogScreen.Dialog(this.$padding, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}

/*
 * Restart lambda that Compose calls to re-run CreateBookingKt.ShowLayout for one recompose scope.
 * It holds the items list, the view model and the changed flags from the original call. Both
 * branches of invoke do the same thing: they ignore the changed argument and set bit 1 in the
 * stored flags through updateChangedFlags, so ShowLayout executes instead of skipping.
 */
package app.gesture;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import app.featureflags.TerminalStateViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class ItemsRestartLambda implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final ArrayList items;
    public final TerminalStateViewModel state;
    /**
     * flags keeps the $changed bits from the first call unmodified; the force bit is added again
     * on each invoke.
     */
    public final int flags;

    public ItemsRestartLambda(ArrayList items, TerminalStateViewModel state, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        Composer $composer = (Composer) composer;
        switch (kind) {
            case 0:
                Composer it = $composer;
                int $force = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CreateBookingKt.ShowLayout(items, state, it, $force);
                return Unit.INSTANCE;
            default:

                Composer it2 = $composer;
                int $force2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CreateBookingKt.ShowLayout(items, state, it2, $force2);
                return Unit.INSTANCE;
        }
    }
}

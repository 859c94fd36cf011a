/*
 * Compose entry point for the end-shift overlay, driven by the global AppState.tripStateViewModel.
 * It collects the view model's active flow as state. While that state is true, it draws an
 * AlphaBox whose Function0 argument is a remembered ActionInvoker (code 15) and whose content is
 * an OverlayLambda over the same view model. The restart group closed at the end lets Compose call
 * the function again on its own when the state it read changes.
 */
package app.gesture;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.featureflags.TourViewModel;
import app.menu.ActionInvoker;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.overlay.OverlayLambda;
import app.permissions.AppState;
import kotlin.jvm.functions.Function0;
import ui.overlay.layout.AlphaBoxKt;

public abstract class EndShiftOverlayKt
{
    /**
     * Shows the end-shift overlay while the trip view model's active state is true, and renders
     * nothing otherwise. Throws IllegalStateException before emitting anything when
     * AppState.tripStateViewModel is unset.
     */
    public static final void EndShiftOverlay(Composer composer, final int i) 
    {
        Composer startRestartGroup = composer.startRestartGroup(-1819000137);
        // When no changed flags are passed (i == 0) and the composer is skipping, the body is not
        // run and the else branch jumps to the group end instead.
        if (startRestartGroup.shouldExecute(i != 0, i & 1))
        {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1819000137, i, -1, "eu.calvelio.taxi_tablet.ui.overlay.custom.EndShiftOverlay (EndShift.kt:42)");
            }
            TourViewModel tourViewModel = AppState.tripStateViewModel;
            if (tourViewModel == null) {
                throw new IllegalStateException("ViewModel not initialized!");
            }
            TourViewModel tripStateViewModel = tourViewModel;
            if (((Boolean) SnapshotStateKt.collectAsState(tripStateViewModel.active, null, startRestartGroup, 0, 1).getValue()).booleanValue())
            {
                // Each branch opens a replace group with its own key, so the shown and hidden
                // states occupy distinct slot groups. The single endReplaceGroup below closes
                // whichever one was opened.
                startRestartGroup.startReplaceGroup(-230478116);
                boolean changedInstance = startRestartGroup.changedInstance(tripStateViewModel);
                Object rememberedValue = startRestartGroup.rememberedValue();
                // The invoker is rebuilt only on first composition or when the view model instance
                // changes, so AlphaBox keeps receiving the same lambda across recompositions.
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ActionInvoker(tripStateViewModel, 15);
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                AlphaBoxKt.AlphaBox(true, (Function0) rememberedValue, 0.0f, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1692598536, true, new OverlayLambda(tripStateViewModel, 4), startRestartGroup, 54), startRestartGroup, 3078, 4);
            } else {
                startRestartGroup.startReplaceGroup(-232689749);
            }
            startRestartGroup.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda calls the function again with bit 0 set through i | 1, so the
            // recomposed call is forced to execute rather than skip.
            endRestartGroup.updateScope((c, n) -> { EndShiftOverlay(c, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }
}

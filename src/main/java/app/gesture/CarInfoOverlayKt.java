/*
 * Draws the car-info overlay only while the trip view model's tourData holds a non-null Car.
 * CarInfoOverlay reads its view models from AppState and throws IllegalStateException if
 * tripStateViewModel or stateViewModel is still null, so AppState must be filled before this
 * composable first runs. When a Car is present, it wraps content built by OverlayLambda kind 3
 * (which receives the tourData state) in an AlphaBox. The AlphaBox callback is an ActionInvoker
 * remembered per view model instance. It registers a restart lambda so Compose can recompose it on
 * its own.
 */
package app.gesture;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.featureflags.AssignmentTimer;
import app.featureflags.TaxiViewModel;
import app.featureflags.TourViewModel;
import kotlinx.coroutines.flow.StateFlow;
import app.menu.ActionInvoker;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.model.Car;
import app.overlay.OverlayLambda;
import app.permissions.AppState;
import kotlin.jvm.functions.Function0;
import ui.overlay.layout.AlphaBoxKt;

public abstract class CarInfoOverlayKt {
    public static final void CarInfoOverlay(Composer composer, final int i) {
        Composer composerImpl;
        Composer startRestartGroup = composer.startRestartGroup(-1909325713);
        // shouldExecute lets Compose skip the body when the caller's flags show no change and this
        // scope is not invalidated; in that case skipToGroupEnd keeps the slot table aligned.
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1909325713, i, -1, "eu.example.taxi_tablet.ui.overlay.custom.CarInfoOverlay (CarInfo.kt:46)");
            }
            TourViewModel flowViewModel = AppState.tripStateViewModel;
            if (flowViewModel == null) {
                throw new IllegalStateException("ViewModel not initialized!");
            }
            AssignmentTimer stateViewModel = AppState.stateViewModel;
            if (stateViewModel == null) {
                throw new IllegalStateException("ViewModel not initialized!");
            }
            AssignmentTimer viewModel = AppState.stateViewModel;
            if (viewModel == null) {
                throw new IllegalStateException("ViewModel not initialized!");
            }
            StateFlow taximeterState = viewModel.getTaximeterState();
            SnapshotStateKt.collectAsState(taximeterState, null, startRestartGroup, 0, 1);
            StateFlow taximeterState2 = stateViewModel.getTaximeterState();
            SnapshotStateKt.collectAsState(taximeterState2, null, startRestartGroup, 0, 1);
            // collectAsState subscribes to the tourData flow, and reading its value just below
            // makes this scope recompose whenever the car changes.
            final State collectAsState = SnapshotStateKt.collectAsState(flowViewModel.tourData, null, startRestartGroup, 0, 1);
            if (((Car) collectAsState.getValue()) != null) {
                // The two branches use different replace-group keys, so Compose swaps the AlphaBox
                // in and out as the car appears or disappears. The single endReplaceGroup after
                // the if closes whichever group was opened.
                startRestartGroup.startReplaceGroup(1825072113);
                boolean changedInstance = startRestartGroup.changedInstance(flowViewModel);
                Object rememberedValue = startRestartGroup.rememberedValue();
                // A new ActionInvoker is built only on first composition or when the view model
                // instance changes. Otherwise the cached one is reused, so AlphaBox receives the
                // same callback object on every recomposition.
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    ActionInvoker menuScene = new ActionInvoker(flowViewModel, 13);
                    composerImpl = startRestartGroup;
                    composerImpl.updateRememberedValue(menuScene);
                    rememberedValue = menuScene;
                } else {
                    composerImpl = startRestartGroup;
                }

                AlphaBoxKt.AlphaBox(true, (Function0) rememberedValue, 0.0f, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-435282176, true, new OverlayLambda(collectAsState, 3), composerImpl, 54), composerImpl, 3078, 4);
            } else {
                startRestartGroup.startReplaceGroup(1822433331);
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
            // The restart lambda calls CarInfoOverlay again with bit 1 set in its flags, which
            // forces the body to run instead of being skipped.
            endRestartGroup.updateScope((c, n) -> { CarInfoOverlay(c, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }
}

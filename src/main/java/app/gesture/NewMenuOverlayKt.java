/*
 * Builds the new-booking menu overlay from feature flags. NewMenuOverlay reads tripStateViewModel
 * and bluetoothViewModel from AppState and throws IllegalStateException if either is null. While
 * busy is true, it fills a fresh list with OverlayContent kinds 3 to 8 as the flags allow, then
 * always adds ComposableSingletonsG.composableG1 and OverlayContent kind 9. It draws an AlphaBox
 * with a remembered ActionInvoker callback and hands the list and a row count to NewMenuRows,
 * whose content CenteredOverlay renders.
 */
package app.gesture;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;

import app.featureflags.FeatureFlagsViewModel;
import app.featureflags.TourViewModel;
import app.menu.ActionInvoker;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.permissions.AppState;
import kotlin.jvm.functions.Function0;
import ui.overlay.layout.AlphaBoxKt;
import ui.overlay.layout.CenteredOverlayKt;

/**
 * Shows the menu only while busy is true (each entry's setter clears it, so the chosen form replaces
 * the menu). It builds one entry per enabled feature and then lays the entries out two per row.
 */
public abstract class NewMenuOverlayKt {
    public static final void NewMenuOverlay(Composer composer, final int i) {
        Composer composerImpl;
        Composer startRestartGroup = composer.startRestartGroup(-765537739);
        // When the flags show no change and the scope is still valid, the whole body is skipped
        // and skipToGroupEnd keeps the slot table in step.
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-765537739, i, -1, "eu.example.taxi_tablet.ui.overlay.custom.NewMenuOverlay (NewMenu.kt:36)");
            }
            TourViewModel flowViewModel = AppState.tripStateViewModel;
            if (flowViewModel == null) {
                throw new IllegalStateException("ViewModel not initialized!");
            }
            FeatureFlagsViewModel featureFlagsViewModel = AppState.bluetoothViewModel;
            if (featureFlagsViewModel == null) {
                throw new IllegalStateException("ViewModel not initialized!");
            }
            // All six flows are collected on every run, in the same order and before any branch,
            // so their remembered slots stay in the same positions whatever the flag values are.
            State collectAsState = SnapshotStateKt.collectAsState(flowViewModel.busy, null, startRestartGroup, 0, 1);
            State collectAsState2 = SnapshotStateKt.collectAsState(featureFlagsViewModel.getNowtourEnabledFlag(), null, startRestartGroup, 0, 1);
            State collectAsState3 = SnapshotStateKt.collectAsState(featureFlagsViewModel.getPrebookedEnabledFlag(), null, startRestartGroup, 0, 1);
            State collectAsState4 = SnapshotStateKt.collectAsState(featureFlagsViewModel.getSelfAssignedEnabledFlag(), null, startRestartGroup, 0, 1);
            State collectAsState5 = SnapshotStateKt.collectAsState(featureFlagsViewModel.getPersonEnabledFlag(), null, startRestartGroup, 0, 1);
            // The value of churchPersonEnabledFlag is never read, so that flag currently adds no
            // entry.
            SnapshotStateKt.collectAsState(featureFlagsViewModel.getChurchPersonEnabledFlag(), null, startRestartGroup, 0, 1);
            if (((Boolean) collectAsState.getValue()).booleanValue()) {
                // Each conditional entry opens a group with its own key when its flag is on and a
                // shared fallback key when it is off. Toggling one flag therefore replaces only
                // that entry's group.
                startRestartGroup.startReplaceGroup(142371165);
                ArrayList arrayList = new ArrayList();
                if (((Boolean) collectAsState2.getValue()).booleanValue()) {
                    startRestartGroup.startReplaceGroup(-1242331857);
                    // rememberComposableLambda returns the same lambda instance at this position
                    // on every recomposition and updates only its body, so entries keep their
                    // identity even though the list itself is rebuilt each time.
                    arrayList.add(ComposableLambdaKt.rememberComposableLambda(-1772831575, true, new OverlayContent(flowViewModel, 3), startRestartGroup, 54));
                } else {
                    startRestartGroup.startReplaceGroup(139942253);
                }
                startRestartGroup.endReplaceGroup();
                // nowtourEnabledFlag gates two entries, OverlayContent 3 and 4.
                // prebookedEnabledFlag gates the next two, 5 and 6.
                if (((Boolean) collectAsState2.getValue()).booleanValue()) {
                    startRestartGroup.startReplaceGroup(-1242325135);
                    arrayList.add(ComposableLambdaKt.rememberComposableLambda(-1184358318, true, new OverlayContent(flowViewModel, 4), startRestartGroup, 54));
                } else {
                    startRestartGroup.startReplaceGroup(139942253);
                }
                startRestartGroup.endReplaceGroup();
                if (((Boolean) collectAsState3.getValue()).booleanValue()) {
                    startRestartGroup.startReplaceGroup(-1242316166);
                    arrayList.add(ComposableLambdaKt.rememberComposableLambda(-2137559951, true, new OverlayContent(flowViewModel, 5), startRestartGroup, 54));
                } else {
                    startRestartGroup.startReplaceGroup(139942253);
                }
                startRestartGroup.endReplaceGroup();
                if (((Boolean) collectAsState3.getValue()).booleanValue()) {
                    startRestartGroup.startReplaceGroup(-1242309028);
                    arrayList.add(ComposableLambdaKt.rememberComposableLambda(1204205712, true, new OverlayContent(flowViewModel, 6), startRestartGroup, 54));
                } else {
                    startRestartGroup.startReplaceGroup(139942253);
                }
                startRestartGroup.endReplaceGroup();
                // selfAssignedEnabledFlag gates entry 7 and personEnabledFlag gates entry 8, one
                // entry each.
                if (((Boolean) collectAsState4.getValue()).booleanValue()) {
                    startRestartGroup.startReplaceGroup(-1242299549);
                    arrayList.add(ComposableLambdaKt.rememberComposableLambda(251004079, true, new OverlayContent(flowViewModel, 7), startRestartGroup, 54));
                } else {
                    startRestartGroup.startReplaceGroup(139942253);
                }
                startRestartGroup.endReplaceGroup();
                if (((Boolean) collectAsState5.getValue()).booleanValue()) {
                    startRestartGroup.startReplaceGroup(-1242282538);
                    arrayList.add(ComposableLambdaKt.rememberComposableLambda(-702197554, true, new OverlayContent(flowViewModel, 8), startRestartGroup, 54));
                } else {
                    startRestartGroup.startReplaceGroup(139942253);
                }
                startRestartGroup.endReplaceGroup();
                // These two entries are added regardless of flags, so the list always holds
                // between two and eight entries.
                arrayList.add(ComposableSingletonsG.composableG1);
                arrayList.add(ComposableLambdaKt.rememberComposableLambda(-434500275, true, new OverlayContent(flowViewModel, 9), startRestartGroup, 54));
                ArrayList arrayList2 = arrayList;
                boolean changedInstance = startRestartGroup.changedInstance(flowViewModel);
                Object rememberedValue = startRestartGroup.rememberedValue();
                // The ActionInvoker is rebuilt only on first composition or when the view model
                // instance changes; otherwise AlphaBox gets the cached callback.
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    ActionInvoker menuScene = new ActionInvoker(flowViewModel, 26);
                    composerImpl = startRestartGroup;
                    composerImpl.updateRememberedValue(menuScene);
                    rememberedValue = menuScene;
                } else {
                    composerImpl = startRestartGroup;
                }
                Function0 nodeFactory = (Function0) rememberedValue;
                Function0 factory = nodeFactory;
                // AlphaBox receives a null content slot here, so it contributes only its box and
                // the remembered callback.
                AlphaBoxKt.AlphaBox(true, factory, 0.0f, null, composerImpl, 6, 12);
                // Rows needed for two entries per row: floor((size + 1) / 2)
                int size = arrayList2.size() + 1;
                int i3 = size / 2;
                // (size ^ 2) is negative only when size is negative. Because size is at least 3
                // here, the adjustment for negative odd values never applies, and i4 equals i3.
                int i4 = (size ^ 2) < 0 && i3 * 2 != size ? i3 - 1 : i3;
                // getContent supplies the Function2 body that rememberComposableLambda wraps, and
                // CenteredOverlay draws it with the list and the row count.
                CenteredOverlayKt.CenteredOverlay(0.0f, 0.0f, 5.0f, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(313085646, true, new NewMenuRows(arrayList2, i4, 0).getContent(), composerImpl, 54), composerImpl, 221184, 15);
            } else {
                startRestartGroup.startReplaceGroup(139942253);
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
            // Re-invoking with bit 1 set forces the menu to rebuild on restart instead of
            // skipping.
            endRestartGroup.updateScope((c, n) -> { NewMenuOverlay(c, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }
}

/*
 * Draws the loading dialog from the shared ScreenViewModel: it collects loadingFlag and the dialog
 * state as Compose state, and while the flag is true shows a DialogAlpha layer with a remembered
 * dismiss callback plus a DialogBox holding the content. Dialog follows Compose's restart-group
 * protocol, comparing padding to decide whether it may skip, and registers DialogUpdateScope so
 * Compose can re-run it alone.
 */
package app.ui.dialog;

import app.permissions.AppState;

import app.featureflags.ScreenViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.model.DialogState;

import app.ui.layout.DialogAlphaKtKt;
import app.ui.layout.DialogBoxKt;

import kotlin.jvm.functions.Function0;
public abstract class DialogScreen {

    public static final void Dialog(float padding, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-1727076326);
        // bit 0 of defaults: padding was not passed
        int paddingDefaulted = defaults & 1;
        int dirty;
        // When padding is defaulted, bits 1-2 are forced on so no comparison runs; when the caller
        // gave none of those bits, the composer compares padding: changed=0 with a new value gives
        // dirty=4, an equal one gives 2.
        if (paddingDefaulted != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(padding) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // With dirty=4, dirty & 3 is 0, so the body runs; with dirty=2 it equals 2 and the
        // composer may skip.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (paddingDefaulted != 0) {
                padding = 4.0F;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1727076326, dirty, -1,
                        "eu.calvelio.taxi_tablet.ui.dialog.Dialog (Dialog.kt:36)");
            }
            // AppState.uiViewModel must be set before the first composition, or this throws
            // IllegalStateException.
            ScreenViewModel viewModel = AppState.uiViewModel;
            if (viewModel == null) {
                throw new IllegalStateException("ViewModel not initialized!");
            }
            State visibleState = SnapshotStateKt.collectAsState(viewModel.loadingFlag, null, restartComposer, 0, 1);
            State dialogState = SnapshotStateKt.collectAsState(viewModel.getDialogState(), null, restartComposer, 0, 1);
            if ((Boolean) visibleState.getValue()) {
                restartComposer.startReplaceGroup(-1917258930);
                boolean dismissible = ((DialogState) dialogState.getValue()).dismissible;
                // The dismiss callback is rebuilt only when the view model instance changes or
                // nothing is remembered yet, so recompositions reuse one DialogAction.
                boolean changedInstance = restartComposer.changedInstance(viewModel);
                Object onDismiss = restartComposer.rememberedValue();
                if (changedInstance || onDismiss == Composer.Companion.getEmpty()) {
                    onDismiss = new DialogAction(viewModel, 0);
                    restartComposer.updateRememberedValue(onDismiss);
                }
                DialogAlphaKtKt.DialogAlpha(padding, dismissible, (Function0) onDismiss, androidx.compose.ui.Modifier.Companion, (kotlin.jvm.functions.Function2) DialogResources.dialogContent, restartComposer, dirty & 0xe | 0x6000);
                // The dialog box sits 3 beyond padding: the default 4.0F gives 7.0F.
                DialogBoxKt.DialogBox(3.0F + padding, androidx.compose.ui.Modifier.Companion,
                        (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1408763543, true, DialogContentKt.dialogContent(dialogState, 0), restartComposer,
                        54), restartComposer, 384);
            } else {
                // An empty replace group keeps both branches balanced against the shared
                // endReplaceGroup below.
                restartComposer.startReplaceGroup(-1919111800);
            }
            restartComposer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DialogUpdateScope(padding, changed, defaults));
        }
    }
}

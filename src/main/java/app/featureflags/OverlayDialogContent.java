/*
 * Acts as a Compose content lambda that draws the one confirm button of an overlay, chosen by the
 * mode given at construction. Each branch runs the same steps. It asks the composer whether the
 * pass may be skipped, opens a trace section when tracing is on, reuses or creates a
 * ResetFlagAction bound to the click handler, draws the button and closes the trace section.
 * Branches differ only in the ResetFlagAction code, the button label and, for mode 4, the button
 * composable. Every branch returns Unit.
 */
package app.featureflags;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ride.util.RideUtilsKt;
import app.ui.button.NormalButtonKt;
import overlay.ResetFlagAction;

public final class OverlayDialogContent implements kotlin.jvm.functions.Function2 {
    /**
     * Click handler handed to each ResetFlagAction; a different instance between compositions
     * makes the remembered action be rebuilt.
     */
    public final ClickHandler viewModel;
    /**
     * Branch selector: 0 to 5 pick their own case, and any other value falls to the default
     * branch.
     */
    public final int the;

    public OverlayDialogContent(ClickHandler clickHandler, int mode) {
        this.the = mode;
        this.viewModel = clickHandler;
    }

    /**
     * Called with the Composer and the packed change flags as an Integer; both casts throw
     * ClassCastException on other types.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.the) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                // The first argument is false only when the low two bits of changed equal 2. For
                // example, changed 2 gives false with 0 as the second argument, letting the
                // composer skip, while changed 3 gives true.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The end call below is guarded by the same check, so the trace start and end
                    // stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2056093021, changed, -1, "example.taxi_tablet.viewmodel.OverlayViewModel.showWarning.<anonymous> (overlay.kt:177)");
                    }
                    ClickHandler viewModel = this.viewModel;
                    // changedInstance and rememberedValue must run in this order on every executed
                    // pass so they read the same slots each time.
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object onClick = composer.rememberedValue();
                    // A new action is built on the first composition, when the slot still holds
                    // the Empty marker, or when a different handler instance arrives. Otherwise
                    // the stored action is reused, so the button keeps the same click object
                    // across recompositions.
                    if (changedInstance || onClick == Composer.Companion.getEmpty()) {
                        // Each branch passes its own code, 1 to 7, and no two branches share one;
                        // this warning branch uses 7.
                        onClick = new ResetFlagAction(viewModel, 7);
                        composer.updateRememberedValue(onClick);
                    }
                    // The remembered action is the click callback; the numeric arguments are the
                    // same in every NormalButton branch.
                    NormalButtonKt.NormalButton(54, 0, composer, "Okay", (kotlin.jvm.functions.Function0) onClick, true);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // On a skipped pass the composer keeps what it drew before, and the remembered
                    // action is left as it is.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Mode 1, whose trace label names showTourWithdraw, uses code 2 and the label "Okay!".
            case 1: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1642236291, changed, -1, "example.taxi_tablet.viewmodel.OverlayViewModel.showTourWithdraw.<anonymous> (overlay.kt:141)");
                    }
                    ClickHandler viewModel = this.viewModel;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object onClick = composer.rememberedValue();
                    if (changedInstance || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ResetFlagAction(viewModel, 2);
                        composer.updateRememberedValue(onClick);
                    }
                    NormalButtonKt.NormalButton(54, 0, composer, "Okay!", (kotlin.jvm.functions.Function0) onClick, true);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Mode 2, whose trace label names showCustomInfo, uses code 4 and the same "Okay!"
            // label as mode 1.
            case 2: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2070542467, changed, -1, "example.taxi_tablet.viewmodel.OverlayViewModel.showCustomInfo.<anonymous> (overlay.kt:189)");
                    }
                    ClickHandler viewModel = this.viewModel;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object onClick = composer.rememberedValue();
                    if (changedInstance || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ResetFlagAction(viewModel, 4);
                        composer.updateRememberedValue(onClick);
                    }
                    NormalButtonKt.NormalButton(54, 0, composer, "Okay!", (kotlin.jvm.functions.Function0) onClick, true);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Mode 3, whose trace label names showInfo, uses code 3 and the label "Okay".
            case 3: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(365647319, changed, -1, "example.taxi_tablet.viewmodel.OverlayViewModel.showInfo.<anonymous> (overlay.kt:153)");
                    }
                    ClickHandler viewModel = this.viewModel;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object onClick = composer.rememberedValue();
                    if (changedInstance || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ResetFlagAction(viewModel, 3);
                        composer.updateRememberedValue(onClick);
                    }
                    NormalButtonKt.NormalButton(54, 0, composer, "Okay", (kotlin.jvm.functions.Function0) onClick, true);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Mode 4, whose trace label names showUpdate, draws RejectDelayedButton instead of
            // NormalButton, so no label is passed.
            case 4: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1386561827, changed, -1, "example.taxi_tablet.viewmodel.OverlayViewModel.showUpdate.<anonymous> (overlay.kt:43)");
                    }
                    ClickHandler viewModel = this.viewModel;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object onClick = composer.rememberedValue();
                    if (changedInstance || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ResetFlagAction(viewModel, 5);
                        composer.updateRememberedValue(onClick);
                    }
                    // Here the callback is the first argument, whereas NormalButton takes it after
                    // the label.
                    RideUtilsKt.RejectDelayedButton((kotlin.jvm.functions.Function0) onClick, composer, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Mode 5, whose trace label names showUpToDate, uses code 6 and its own label.
            case 5: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1478139248, changed, -1, "example.taxi_tablet.viewmodel.OverlayViewModel.showUpToDate.<anonymous> (overlay.kt:77)");
                    }
                    ClickHandler viewModel = this.viewModel;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object onClick = composer.rememberedValue();
                    if (changedInstance || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ResetFlagAction(viewModel, 6);
                        composer.updateRememberedValue(onClick);
                    }
                    NormalButtonKt.NormalButton(54, 0, composer, "N\u00e5!", (kotlin.jvm.functions.Function0) onClick, true);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Any mode outside 0 to 5, negatives included, lands here and draws the button whose
            // trace label names showError, with code 1.
            default: {
                Composer composer = (Composer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1657117967, changed, -1, "example.taxi_tablet.viewmodel.OverlayViewModel.showError.<anonymous> (overlay.kt:165)");
                    }
                    ClickHandler viewModel = this.viewModel;
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object onClick = composer.rememberedValue();
                    if (changedInstance || onClick == Composer.Companion.getEmpty()) {
                        onClick = new ResetFlagAction(viewModel, 1);
                        composer.updateRememberedValue(onClick);
                    }
                    NormalButtonKt.NormalButton(54, 0, composer, "Okay", (kotlin.jvm.functions.Function0) onClick, true);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

/*
 * Renders one button for a double amount held in a shared MutableDoubleState, as a Compose content
 * lambda called with a Composer and a changed-bits int. When the amount is at or above
 * minThreshold and a limitHandler is supplied, it shows a long-press button with two actions.
 * Otherwise it shows a plain button with one action. In both branches the button is enabled only
 * when not readOnly and the amount lies from minLimit to 99999.0 inclusive. Click actions are
 * DoubleStateForwarder objects kept in the composition, so recomposition reuses them until the
 * wrapped handler changes.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableDoubleState;

import app.ui.button.LongPressButtonKt;
import app.ui.button.NormalButton;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class CashValueContent2 implements Function2 {
    /**
     * Amount at which the long-press variant is chosen; the test uses >=, so an amount equal to it
     * qualifies.
     */
    public final double  minThreshold;
    public final Function1  onChange;
    public final double  minLimit;
    /**
     * Read on each composition both to pick the branch and to compute enabled; the same state
     * object is handed to every forwarder.
     */
    public final MutableDoubleState  amountState;
    public final boolean  readOnly;
    /**
     * May be null, and null forces the plain-button branch whatever the amount.
     */
    public final Function1  limitHandler;

    public CashValueContent2(final double minThreshold, final Function1 limitHandler, final boolean readOnly, final double minLimit, final Function1 onChange, final MutableDoubleState tempState) {
        super();
        this.minThreshold = minThreshold;
        this.limitHandler = limitHandler;
        this.readOnly = readOnly;
        this.minLimit = minLimit;
        this.onChange = onChange;
        this.amountState = tempState;
    }

    @Override
    public Object invoke(Object oneComposer, Object changed) {
        // Bridges the generic Function2 call to the typed overload; a second argument that is not
        // an Integer fails with ClassCastException.
        invoke((Composer)oneComposer, ((Integer)changed).intValue());
        return Unit.INSTANCE;
    }

    private void invoke(Composer composer, int changed) {
        // Bits 0-1 of changed equal to 2 mean the inputs are unchanged, so the body may be
        // skipped; skipToGroupEnd keeps the slot table aligned.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1553671446, changed, -1, "eu.example.taxi_tablet.ui.overlay.keyboard.CashValue.<anonymous>.<anonymous> (CashValue.kt:89)");
        }
        final String text = "Gem";
        final MutableDoubleState tempState = this.amountState;
        final Function1 onChange = this.onChange;
        final Function1 limitHandler;
        // Example: with minThreshold 500, an amount of 650 and a non-null limitHandler, the
        // long-press branch runs; with an amount of 400 or a null limitHandler, the else branch
        // runs. The assignment inside the condition happens only when the first test passes.
        if (tempState.getDoubleValue() >= this.minThreshold && (limitHandler = this.limitHandler) != null) {
            // Distinct replace-group keys let Compose swap the two button layouts cleanly when the
            // branch flips between recompositions.
            composer.startReplaceGroup(1570362882);
            boolean enabled = false;
            if (!this.readOnly) {
                final double amount = tempState.getDoubleValue();
                // Example: minLimit 50 gives disabled at 49.99, enabled at 50 and at 99999.0, and
                // disabled at 99999.01.
                if (this.minLimit <= amount && amount <= 99999.0d) {
                    enabled = true;
                }
            }

            // Callbacks are remembered and only recreated when their handler changes.
            final boolean it = composer.changed(onChange);
            Object rememberedValue = composer.rememberedValue();
            if (it || rememberedValue == Composer.Companion.getEmpty()) {
                // The third argument selects the forwarder's mode: 1 for the first action here, 2
                // for the second action below and 0 in the plain branch.
                rememberedValue = new DoubleStateForwarder(onChange, tempState, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            final Function0 action = (Function0)rememberedValue;

            // Remembered slots are read in the same order on every pass; reordering these calls
            // would hand one callback's slot to the other.
            final boolean it2 = composer.changed(limitHandler);
            Object rememberedValue2 = composer.rememberedValue();
            if (it2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new DoubleStateForwarder(limitHandler, tempState, 2);
                composer.updateRememberedValue(rememberedValue2);
            }

            LongPressButtonKt.NormalLongPress(text, enabled, false, action, (Function0)rememberedValue2, composer, 0, 4);
            composer.endReplaceGroup();
        }
        else {
            composer.startReplaceGroup(1570373579);
            boolean enabled = false;
            if (!this.readOnly) {
                final double amount = tempState.getDoubleValue();
                if (this.minLimit <= amount && amount <= 99999.0d) {
                    enabled = true;
                }
            }

            final boolean it3 = composer.changed(onChange);
            Object rememberedValue3 = composer.rememberedValue();
            if (it3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new DoubleStateForwarder(onChange, tempState, 0);
                composer.updateRememberedValue(rememberedValue3);
            }

            // This branch uses one remembered slot where the other uses two; the separate replace
            // groups keep these counts apart.
            NormalButton.NormalButton(text, (Function0)rememberedValue3, enabled, composer, 0x0, 0x0);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

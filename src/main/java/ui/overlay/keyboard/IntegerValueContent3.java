/*
 * Renders one button for a long value held in a MutableLongState. A non-null valueHandler selects
 * a long-press button with two actions, and null selects a plain button with one action. Either
 * button is enabled only when not readOnly and the value lies from minValue to maxValue inclusive.
 * Click actions are LongStateForwarder objects kept in the composition and rebuilt only when the
 * function they wrap changes.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableLongState;

import app.ui.button.LongPressButtonKt;
import app.ui.button.NormalButton;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class IntegerValueContent3
implements Function2 {
    public final Function1  onChange;
    /**
     * Inclusive bounds; if minValue exceeds maxValue, no value passes both checks and the button
     * stays disabled.
     */
    public final long  maxValue;
    public final long  minValue;
    /**
     * The only branch selector here; the current value does not affect which button is drawn.
     */
    public final Function1  valueHandler;
    public final MutableLongState  amountState;
    /**
     * Shown as the button text in both branches.
     */
    public final String  label;
    public final boolean  readOnly;

    public IntegerValueContent3(final Function1 valueHandler,
                         final String label,
                         final boolean readOnly,
                         final long minValue,
                         final long maxValue,
                         final Function1 onChange,
                         final MutableLongState tempState) {
        super();
        this.valueHandler = valueHandler;
        this.label = label;
        this.readOnly = readOnly;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onChange = onChange;
        this.amountState = tempState;
    }

    @Override
    public Object invoke(Object oneComposer, Object changed) {
        invoke((Composer)oneComposer, ((Integer)changed).intValue());
        return Unit.INSTANCE;
    }

    private void invoke(Composer composer, int changed) {
        // Bits 0-1 equal to 2 mean the inputs are unchanged, so composition skips to the group
        // end.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-254504219, changed, -1, "eu.example.taxi_tablet.ui.overlay.keyboard.IntegerValue.<anonymous>.<anonymous> (IntegerValue.kt:87)");
        }
        final Function1 onChange = this.onChange;
        final MutableLongState tempState = this.amountState;
        if (this.valueHandler != null) {
            // Separate replace-group keys keep the two layouts' slots apart when valueHandler
            // switches between null and non-null.
            composer.startReplaceGroup(-1317850523);
            boolean enabled = false;
            if (!this.readOnly) {
                final long amount = tempState.getLongValue();
                // Example: minValue 1 and maxValue 10 give enabled for 1 through 10 and disabled
                // for 0 or 11; readOnly true disables the button for any value.
                if (this.minValue <= amount && amount <= this.maxValue) {
                    enabled = true;
                }
            }

            // Callbacks are remembered and only recreated when their handler changes.
            final boolean it = composer.changed(onChange);
            Object rememberedValue = composer.rememberedValue();
            if (it || rememberedValue == Composer.Companion.getEmpty()) {
                // Mode 0 wraps onChange for the first action, mode 1 below wraps valueHandler for
                // the second, and mode 2 serves the plain branch.
                rememberedValue = new LongStateForwarder(onChange, tempState, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            final Function0 action = (Function0)rememberedValue;

            final Function1 onChange2 = this.valueHandler;
            // Slots are read in a fixed order on every pass, so each wrapper comes back to its own
            // slot.
            final boolean it2 = composer.changed(onChange2);
            Object rememberedValue2 = composer.rememberedValue();
            if (it2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new LongStateForwarder(onChange2, tempState, 1);
                composer.updateRememberedValue(rememberedValue2);
            }
            final Function0 action2 = (Function0)rememberedValue2;
            LongPressButtonKt.NormalLongPress(this.label, enabled, false, action, action2, composer, 0, 4);
            composer.endReplaceGroup();
        }
        else {
            composer.startReplaceGroup(-1317483328);
            boolean enabled = false;
            if (!this.readOnly) {
                final long amount = tempState.getLongValue();
                if (this.minValue <= amount && amount <= this.maxValue) {
                    enabled = true;
                }
            }

            final boolean it3 = composer.changed(onChange);
            Object rememberedValue3 = composer.rememberedValue();
            if (it3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                // Only onChange is wrapped here, so this branch uses one remembered slot.
                rememberedValue3 = new LongStateForwarder(onChange, tempState, 2);
                composer.updateRememberedValue(rememberedValue3);
            }

            final Function0 action3 = (Function0)rememberedValue3;
            NormalButton.NormalButton(this.label, action3, enabled, composer, 0x0, 0x0);
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}

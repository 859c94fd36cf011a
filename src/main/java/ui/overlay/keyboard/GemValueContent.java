/*
 * Draws the save button of the discount overlay as a composable lambda. The enabled flag is
 * computed fresh on each composition from $disabled, the current double value and $maxValue. The
 * click handler is remembered, reads $currentValueState and $textState only when pressed, and then
 * passes both to $onSaved.
 */
package ui.overlay.keyboard;

import app.ui.button.NormalButton;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class GemValueContent implements Function2 {
    public final MutableIntState $countState;
    public final MutableDoubleState $currentValueState;
    public final boolean $disabled;
    public final double $maxValue;
    /**
     * Called with the current double and the raw value of $textState, in that order.
     */
    public final Function2 $onSaved;
    public final MutableState $textState;

    public GemValueContent(boolean disabled, double maxValue, Function2 onSaved, MutableDoubleState currentValueState, MutableState textState, MutableIntState countState) {
        this.$disabled = disabled;
        this.$maxValue = maxValue;
        this.$onSaved = onSaved;
        this.$currentValueState = currentValueState;
        this.$textState = textState;
        this.$countState = countState;
    }

    @Override // functions.ComposableContent
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Integer) obj2).intValue();
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1288799192, flags, -1, "eu.samplevendor.taxi_tablet.ui.overlay.keyboard.DiscountValue.<anonymous>.<anonymous> (DiscountValue.kt:93)");
            }
            // The replace group gives the remembered click lambda a stable slot of its own.
            composer.startReplaceGroup(-1585426256);
            // Saving is only allowed when not disabled and the value lies between 0.01 and the maximum.
            boolean canSave = false;
            if (!this.$disabled) {
                double doubleValue = this.$currentValueState.getDoubleValue();
                // With $maxValue 100, the value 0.005 disables, 0.01 and 100 enable, and 100.5
                // disables; a NaN value fails both comparisons and disables. Reading the state
                // here also ties this composition to it, so a new amount re-evaluates the flag.
                canSave = 0.01d <= doubleValue && doubleValue <= this.$maxValue;
            }
            Function2 composableContent = this.$onSaved;
            // Keyed only on $onSaved: the states are read inside the lambda at click time, so a
            // new amount does not need a new lambda.
            boolean changed = composer.changed(composableContent);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                // Saves the discount amount and whether it came from a percent key.
                Function0 saveAction = () -> { composableContent.invoke(this.$currentValueState.getDoubleValue(), this.$textState.getValue()); return Unit.INSTANCE; };
                composer.updateRememberedValue(saveAction);
                remembered = saveAction;
            }
            NormalButton.NormalButton("Gem", (Function0) remembered, canSave, composer, 0, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

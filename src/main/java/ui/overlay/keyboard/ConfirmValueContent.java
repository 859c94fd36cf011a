/*
 * Draws a pair of buttons for a text-entry overlay: an action button that calls onCancel and a
 * confirm button built from onConfirm and the text state. The mode fixed at construction picks the
 * rendering body: mode 0 uses nameMode and every other value uses textMode. Both bodies enable the
 * confirm button only when the text in textState has at least minLength characters. Both keep
 * their click wrappers in the composition, so recomposition reuses them until the wrapped function
 * changes. The bodies differ only in trace key and in the wrapper kinds and mode numbers used for
 * the callbacks.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.ui.button.ActionButton;
import app.ui.button.NormalButton;
import app.ui.layout.InvokeAction;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class ConfirmValueContent implements Function2 {
    /**
     * Inclusive lower bound on text length; 0 leaves the confirm button enabled even for empty
     * text.
     */
    public final int  minLength;
    public final Function0 onCancel;
    public final Function1 onConfirm;
    /**
     * Expected to hold a String; a null or non-String value makes the length check throw.
     */
    public final MutableState textState;
    /**
     * Only 0 is tested; any other value, negative ones included, renders textMode.
     */
    public final int mode;

    public ConfirmValueContent( Function0 onCancelFun, int length, Function1 onComplete, MutableState value, int mode){
        super();
        this.mode = mode;
        minLength = length;
        onCancel = onCancelFun;
        onConfirm = onComplete;
        textState = value;
    }

    @Override
    public Object invoke(Object oneComposer, Object changed) {
        // Both bodies return Unit.INSTANCE, which satisfies the Function2 return.
        switch (this.mode){
            case 0:
                return this.nameMode((Composer)oneComposer, ((Integer)changed).intValue());
            default:
                return this.textMode((Composer)oneComposer, ((Integer)changed).intValue());
        }
    }

    private Object nameMode(Composer composer, int changed) {
        // Unchanged inputs (bits 0-1 equal to 2) allow skipping the whole body, so neither button
        // is emitted again.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-391532004, changed, -1, "eu.example.taxi_tablet.ui.overlay.keyboard.NameValue.<anonymous> (NameValue.kt:76)");
        }
        final String text = "Afbryd";
        final Function0 onClick = this.onCancel;

        // Callbacks are remembered and only recreated when their handler changes.
        final boolean it = composer.changed(onClick);
        Object rememberedValue = composer.rememberedValue();
        if (it || rememberedValue == Composer.Companion.getEmpty()) {
            // InvokeAction with selector 25 wraps the cancel function as a no-argument click
            // action; textMode wraps the same function with InvokeWrapper instead.
            rememberedValue = new InvokeAction(25, onClick);
            composer.updateRememberedValue(rememberedValue);
        }

        final Function0 action = (Function0)rememberedValue;
        ActionButton.ActionButton(text, action, true, composer, 0x6, 0x2);
        final String text2 = "Gem";

        final MutableState textState = this.textState;
        // Example: minLength 3 gives disabled for "ab" and enabled for "abc". The state is read
        // during composition, so a text change recomposes this body and re-evaluates the check.
        final boolean enabled = ((String)textState.getValue()).length() >= this.minLength;

        final Function1 onConfirm = this.onConfirm;

        // The two remembered slots are read in a fixed order, cancel first and then confirm, so
        // each wrapper returns to its own slot on later passes.
        final boolean it2 = composer.changed(onConfirm);
        Object rememberedValue2 = composer.rememberedValue();
        if (it2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // Built from onConfirm and the state object, with mode 2 here and 3 in textMode; only
            // a change of onConfirm rebuilds it, not a change of the text.
            rememberedValue2 = new ValueCallbackAction(onConfirm, textState, 2);
            composer.updateRememberedValue(rememberedValue2);
        }

        final Function0 onClick2 = (Function0)rememberedValue2;
        NormalButton.NormalButton(text2, onClick2, enabled, composer, 0x6, 0x0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    private Object textMode(Composer composer, int changed) {
        // Same skip rule as nameMode.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1102833632, changed, -1, "eu.example.taxi_tablet.ui.overlay.keyboard.TextValue.<anonymous> (TextValue.kt:76)");
        }
        final String text = "Afbryd";
        final Function0 onClick = this.onCancel;

        final boolean it = composer.changed(onClick);
        Object rememberedValue = composer.rememberedValue();
        if (it || rememberedValue == Composer.Companion.getEmpty()) {
            // Selector 1 of InvokeWrapper wraps the cancel function in this mode.
            rememberedValue = new InvokeWrapper(1, onClick);
            composer.updateRememberedValue(rememberedValue);
        }

        final Function0 action = (Function0)rememberedValue;
        ActionButton.ActionButton(text, action, true, composer, 0x6, 0x2);
        final String text2 = "Gem";

        final MutableState textState = this.textState;
        final boolean enabled = ((String)textState.getValue()).length() >= this.minLength;

        final Function1 onConfirm = this.onConfirm;

        final boolean it2 = composer.changed(onConfirm);
        Object rememberedValue2 = composer.rememberedValue();
        if (it2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new ValueCallbackAction(onConfirm, textState, 3);
            composer.updateRememberedValue(rememberedValue2);
        }

        final Function0 action2 = (Function0)rememberedValue2;
        NormalButton.NormalButton(text2, action2, enabled, composer, 0x6, 0x0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Draws the row of dialog action buttons for two keyboard overlays, chosen by kind. Kind 0 shows a
 * cancel button, a reset button only while selectedItems holds a non-empty list, and a save
 * button; any other kind shows only cancel and save. The click callbacks are cached in the
 * composer's remembered slots and rebuilt only when onCancel or onSave change, so recompositions
 * reuse the same callback objects. Compose calls invoke with the composer and the changed flags as
 * its two arguments.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import java.util.List;

import app.ui.button.ActionButton;
import app.ui.button.NormalButton;
import app.ui.button.ProfileComposable;
import app.ui.layout.InvokeAction;

public final class ActionButtonsComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the button set in invoke: 0 for the variant with the conditional reset button, every
     * other value for cancel and save only; the save callback is built with 0 in the first branch
     * and 1 in the other.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function1 onSave;
    /**
     * Holds the current selection as a List; read on each composition to decide whether the reset
     * button appears, and handed as the state object itself, not its current list, to the save
     * callback and the reset lambda.
     */
    public final MutableState selectedItems;

    public ActionButtonsComposable(final kotlin.jvm.functions.Function0 onCancel, final kotlin.jvm.functions.Function1 onSave, final MutableState selectedItems, int kind) {
        this.kind = kind;
        this.onCancel = onCancel;
        this.onSave = onSave;
        this.selectedItems = selectedItems;
    }

    @Override
    public final Object invoke(final Object arg0, final Object arg1) {
        switch (kind) {
            case 0: {
                final Composer composer = (Composer) arg0;
                final int n = (int) arg1;
                // The composer decides from the changed flags whether the body must run; when it
                // may skip, skipToGroupEnd in the else branch keeps the buttons emitted by the
                // previous composition.
                if (composer.shouldExecute((n & 0x3) != 0x2, n & 0x1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1254620886, n, -1, "eu.example.taxi_tablet.ui.overlay.keyboard.AttributeSelector.<anonymous> (AttributeSelector.kt:56)");
                    }
                    // The cancel wrapper is rebuilt only when onCancel differs from the previous
                    // composition or the slot is still empty; otherwise the remembered wrapper is
                    // reused, so the button receives the same callback object each time.
                    final boolean changed = composer.changed(this.onCancel);
                    final Object rememberedValue = composer.rememberedValue();
                    Object o;
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        o = new InvokeAction(14, this.onCancel);
                        composer.updateRememberedValue(o);
                    } else {
                        o = rememberedValue;
                    }
                    ActionButton.ActionButton("Afbryd", (kotlin.jvm.functions.Function0) o, true, composer, 6, 2);
                    // rememberedValue reads slots in call order, so the reset button's remembered
                    // lambda lives inside a replace group; both branches open a group with their
                    // own key and endReplaceGroup below closes whichever was opened, keeping the
                    // onSave slot in the same position whether or not the reset button shows.
                    if (!((List) this.selectedItems.getValue()).isEmpty()) {
                        composer.startReplaceGroup(-1605289495);
                        Object o2 = composer.rememberedValue();
                        if (o2 == Composer.Companion.getEmpty()) {
                            // Reset empties the selection (app.ui.layout.StateToggleAction 9 does the same).
                            o2 = (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> { this.selectedItems.setValue(kotlin.collections.CollectionsKt.emptyList()); return kotlin.Unit.INSTANCE; };
                            composer.updateRememberedValue(o2);
                        }
                        ProfileComposable.ProfileComposable("Nulstil", (kotlin.jvm.functions.Function0) o2, false, composer, 390);
                    } else {
                        composer.startReplaceGroup(-1607784840);
                    }
                    composer.endReplaceGroup();
                    final boolean changed2 = composer.changed(this.onSave);
                    final Object rememberedValue2 = composer.rememberedValue();
                    Object o3;
                    // Same caching as for cancel, keyed on onSave; the save callback is only
                    // rebuilt when onSave changes or the slot is empty.
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        o3 = new ValueCallbackAction(this.onSave, this.selectedItems, 0);
                        composer.updateRememberedValue(o3);
                    } else {
                        o3 = rememberedValue2;
                    }
                    NormalButton.NormalButton("Gem", (kotlin.jvm.functions.Function0) o3, true, composer, 54, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Any kind other than 0: the same cancel and save caching, but no reset button and no
            // replace group, and the save callback is built with 1 instead of 0.
            default: {
                final Composer composer = (Composer) arg0;
                final int n = (int) arg1;
                if (composer.shouldExecute((n & 0x3) != 0x2, n & 0x1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(671590811, n, -1, "eu.example.taxi_tablet.ui.overlay.keyboard.DateTime_alpha.<anonymous> (DateTime.kt:118)");
                    }
                    final boolean changed = composer.changed(this.onCancel);
                    final Object rememberedValue = composer.rememberedValue();
                    Object o;
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        o = new InvokeAction(20, this.onCancel);
                        composer.updateRememberedValue(o);
                    } else {
                        o = rememberedValue;
                    }
                    ActionButton.ActionButton("Afbryd", (kotlin.jvm.functions.Function0) o, true, composer, 6, 2);
                    final boolean changed2 = composer.changed(this.onSave);
                    final Object rememberedValue2 = composer.rememberedValue();
                    Object o3;
                    if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        o3 = new ValueCallbackAction(this.onSave, this.selectedItems, 1);
                        composer.updateRememberedValue(o3);
                    } else {
                        o3 = rememberedValue2;
                    }
                    NormalButton.NormalButton("Gem", (kotlin.jvm.functions.Function0) o3, true, composer, 54, 0);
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

/*
 * Supplies the first slot of the bottom button row for the cash, discount and integer keyboard
 * overlays, as a composable lambda that takes a Composer and a flags int. $variant picks one of
 * three branches that follow the same steps and differ only in group keys, trace label and
 * InvokeAction kind. Each branch draws an ActionButton wired to $onDismiss when that callback
 * exists, or an empty Spacer when it is null, so the slot is always filled. CashValueContent
 * builds it with variant 0 and IntegerValueContent with variant 2.
 */
package ui.overlay.keyboard;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import app.ui.button.ActionButton;
import app.ui.layout.InvokeAction;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class ActionButtonContent implements Function2 {
    /**
     * 0 takes the cash branch, 1 the discount branch, and every other value, including 2, the
     * integer branch.
     */
    public final int $variant;
    /**
     * Null turns the slot into an empty Spacer; otherwise the callback becomes the button's click
     * action.
     */
    public final Function0 $onDismiss;
    /**
     * Null falls back to the label "Annullér".
     */
    public final String $text;
    /**
     * Inverted into the button's enabled flag, so true yields a disabled button, not a missing
     * one.
     */
    public final boolean $disabled;

    public ActionButtonContent(Function0 onDismiss, String text, boolean disabled, int variant) {
        this.$variant = variant;
        this.$onDismiss = onDismiss;
        this.$text = text;
        this.$disabled = disabled;
    }

    // Shows a cancel button when a dismiss action exists, otherwise an empty spacer.
    @Override // functions.ComposableContent
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                // When shouldExecute returns false, the composer skips this group and keeps the
                // output of the last composition, so nothing below runs.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // Tracing calls run only while a trace is being recorded; the start key
                    // matches the key CashValueContent passes to rememberComposableLambda for this
                    // slot.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(388437609, flags, -1, "eu.samplevendor.taxi_tablet.ui.overlay.keyboard.CashValue.<anonymous>.<anonymous> (CashValue.kt:81)");
                    }
                    Function0 nodeFactory = this.$onDismiss;
                    if (nodeFactory != null) {
                        // The button and spacer branches use different replace-group keys, so the
                        // composer discards the old slot contents when $onDismiss switches between
                        // null and non-null.
                        composer.startReplaceGroup(-373609937);
                        String str = this.$text;
                        if (str == null) {
                            str = "Annullér";
                        }
                        boolean enabled = !this.$disabled;
                        // The click wrapper is rebuilt only when the composer sees a different
                        // dismiss callback, or when the slot is empty on first composition;
                        // otherwise the remembered instance is passed again, so ActionButton sees
                        // an unchanged argument.
                        boolean changed = composer.changed(nodeFactory);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new InvokeAction(18, nodeFactory);
                            composer.updateRememberedValue(remembered);
                        }
                        ActionButton.ActionButton(str, (Function0) remembered, enabled, composer, 0, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-373603911);
                        // Modifier.Companion applies no modifier, so the spacer keeps the slot in
                        // the row without drawing anything.
                        SpacerKt.Spacer(Modifier.Companion, composer, 6);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping jumps past the whole group, including the replace groups that a
                    // previous pass opened.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer discountComposer = (Composer) obj;
                int discountFlags = ((Integer) obj2).intValue();
                if (discountComposer.shouldExecute((discountFlags & 3) != 2, discountFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1736914777, discountFlags, -1, "eu.samplevendor.taxi_tablet.ui.overlay.keyboard.DiscountValue.<anonymous>.<anonymous> (DiscountValue.kt:85)");
                    }
                    Function0 discountDismiss = this.$onDismiss;
                    if (discountDismiss != null) {
                        discountComposer.startReplaceGroup(1567180013);
                        String discountText = this.$text;
                        if (discountText == null) {
                            discountText = "Annullér";
                        }
                        boolean discountEnabled = !this.$disabled;
                        boolean discountChanged = discountComposer.changed(discountDismiss);
                        Object discountRemembered = discountComposer.rememberedValue();
                        if (discountChanged || discountRemembered == Composer.Companion.getEmpty()) {
                            // Same steps as the cash branch; only the InvokeAction kind (22 here,
                            // 18 there) and the group keys differ.
                            discountRemembered = new InvokeAction(22, discountDismiss);
                            discountComposer.updateRememberedValue(discountRemembered);
                        }
                        ActionButton.ActionButton(discountText, (Function0) discountRemembered, discountEnabled, discountComposer, 0, 0);
                        discountComposer.endReplaceGroup();
                    } else {
                        discountComposer.startReplaceGroup(1567186039);
                        SpacerKt.Spacer(Modifier.Companion, discountComposer, 6);
                        discountComposer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    discountComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Also reached for variant 2, which IntegerValueContent uses; kind 23 is the integer
            // branch's InvokeAction.
            default:
                Composer integerComposer = (Composer) obj;
                int integerFlags = ((Integer) obj2).intValue();
                if (integerComposer.shouldExecute((integerFlags & 3) != 2, integerFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1396851804, integerFlags, -1, "eu.samplevendor.taxi_tablet.ui.overlay.keyboard.IntegerValue.<anonymous>.<anonymous> (IntegerValue.kt:77)");
                    }
                    Function0 integerDismiss = this.$onDismiss;
                    if (integerDismiss != null) {
                        integerComposer.startReplaceGroup(326091488);
                        String integerText = this.$text;
                        if (integerText == null) {
                            integerText = "Annullér";
                        }
                        boolean integerEnabled = !this.$disabled;
                        boolean integerChanged = integerComposer.changed(integerDismiss);
                        Object integerRemembered = integerComposer.rememberedValue();
                        if (integerChanged || integerRemembered == Composer.Companion.getEmpty()) {
                            integerRemembered = new InvokeAction(23, integerDismiss);
                            integerComposer.updateRememberedValue(integerRemembered);
                        }
                        ActionButton.ActionButton(integerText, (Function0) integerRemembered, integerEnabled, integerComposer, 0, 0);
                        integerComposer.endReplaceGroup();
                    } else {
                        integerComposer.startReplaceGroup(326306070);
                        SpacerKt.Spacer(Modifier.Companion, integerComposer, 6);
                        integerComposer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    integerComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

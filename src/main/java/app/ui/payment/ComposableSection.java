/*
 * Composable content for a row of bottom buttons, with two modes chosen by which constructor ran.
 * Index 0 lays out SimpleButtonsBottom with two remembered lambdas: one wraps SelectPaymentButtons
 * and the other is a ComposableSection of index 1. Index 1 draws a NormalButton, whose enabled
 * flag comes from three State values and whose click handler is a ClickHandler remembered across
 * recompositions. Both modes skip their body when the composer reports that nothing needs to run.
 */
package app.ui.payment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.button.NormalButton;
import app.featureflags.OverlayState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import ui.overlay.layout.SimpleButtonsBottomKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ComposableSection implements Function2<Composer, Integer, Unit> {
    /**
     * The overload that takes the long fourth sets 0, and the overload that takes it third sets 1.
     * Overload resolution on the argument types is the only thing that tells them apart.
     */
    public final int index;
    public final OverlayState viewModel;
    public final State invoice;
    public final long total;
    /**
     * The State fields are read with getValue during composition, so a change to a value read
     * there schedules recomposition of this lambda.
     */
    public final State paid;
    public final State selectedGem;
    public final State gemName;

    public ComposableSection(OverlayState viewModel, State invoice, State paid, long total, State selectedGem, State gemName) {
        this.index = 0;
        this.viewModel = viewModel;
        this.invoice = invoice;
        this.paid = paid;
        this.total = total;
        this.selectedGem = selectedGem;
        this.gemName = gemName;
    }

    public ComposableSection(OverlayState viewModel, State invoice, long total, State paid, State selectedGem, State gemName) {
        this.index = 1;
        this.viewModel = viewModel;
        this.invoice = invoice;
        this.total = total;
        this.paid = paid;
        this.selectedGem = selectedGem;
        this.gemName = gemName;
    }

    @Override
    public final Unit invoke(Composer observerObj, Integer modeObj) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) observerObj;
                int flags = (Integer) modeObj;
                // The low two bits of the changed mask are compared with 2. Flags 2 give cond0
                // false and key0 0, which lets shouldExecute allow a skip. Flags 3 give cond0 true
                // and key0 1.
                boolean cond0 = (flags & 3) != 2;
                int key0 = (flags & 1);
                boolean should = composer.shouldExecute(cond0, key0);
                if (!should) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end are emitted only while a trace is recording, and they
                    // must stay paired inside this branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1179881252, flags, -1, "example.vendor.taxi_tablet.ui.overlay.payment.SelectInvoice.<anonymous> (SelectInvoice.kt:86)");
                    }

                    OverlayState viewModel = this.viewModel;
                    State invoice = this.invoice;

                    // The long sits in third position, so this resolves to the index-1 constructor
                    // and builds the second button's content.
                    ComposableSection buttonsCtx = new ComposableSection(viewModel, this.paid, this.total, invoice, this.selectedGem, this.gemName);

                    SelectPaymentButtons cancel = new SelectPaymentButtons(viewModel, invoice, 0);
                    // Adapts SelectPaymentButtons to the Function2 shape, always passing 0 as its
                    // changed mask instead of the mask it receives.
                    Function2<Composer, Integer, Unit> leftCtx = (c, changed) -> { cancel.invoke(c, 0); return Unit.INSTANCE; };

                    // Both lambdas are remembered under fixed keys, so recomposition reuses the
                    // same groups. The list order sets the order of the buttons.
                    SimpleButtonsBottomKt.SimpleButtonsBottom((java.util.List) CollectionsKt.listOf(new Function2[]{
                            ComposableLambdaKt.rememberComposableLambda(106605645, true, leftCtx, composer, 54),
                            ComposableLambdaKt.rememberComposableLambda(1058437484, true, buttonsCtx, composer, 54)
                    }), androidx.compose.ui.Modifier.Companion, composer, 6, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) observerObj;
                int flags = (Integer) modeObj;
                boolean cond1 = (flags & 3) != 2;
                int key1 = (flags & 1);
                boolean should = composer.shouldExecute(cond1, key1);
                if (!should) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1058437484, flags, -1, "example.vendor.taxi_tablet.ui.overlay.payment.SelectInvoice.<anonymous>.<anonymous> (SelectInvoice.kt:94)");
                    }

                    // Gives true only when paid holds false and selectedGem and gemName both hold
                    // non-null Strings. For example, paid false, selectedGem "x" and gemName null
                    // give false. A null paid value throws NullPointerException on unboxing.
                    boolean enabled = !((Boolean) this.paid.getValue()).booleanValue()
                            && (String) this.selectedGem.getValue() != null
                            && (String) this.gemName.getValue() != null;

                    OverlayState viewModel = this.viewModel;
                    // Uses | instead of || so every changed call runs. Each call also stores its
                    // current value for the next comparison, and short-circuiting would leave
                    // later inputs unrecorded.
                    boolean changed = composer.changedInstance(viewModel);
                    State invoice = this.invoice;
                    changed = changed | composer.changed(invoice);
                    long total = this.total;
                    changed = changed | composer.changed(total);
                    Object created = composer.rememberedValue();
                    // The handler is rebuilt only when viewModel, invoice or total changed, or
                    // when nothing is remembered yet. A recomposition that only flips enabled
                    // keeps the same ClickHandler object.
                    if (changed || created == Composer.Companion.getEmpty()) {
                        ClickHandler handler = new ClickHandler(viewModel, total, invoice, 0);
                        created = handler;
                        composer.updateRememberedValue(created);
                    }

                    Function0 cb = (Function0) created;

                    NormalButton.NormalButton("Gem", cb, enabled, composer, 6, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}

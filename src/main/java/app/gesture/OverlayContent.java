/*
 * Composable button content for two overlays, selected by an index. Index 0 lays out the end-shift
 * pair of buttons by creating two more instances of this class with indexes 1 and 2. Indexes 3
 * through 8, and any other value, each render a single full-width button for the new-menu overlay.
 * Every click handler is an ActionInvoker over the shared TourViewModel, built with an action code
 * fixed per case and kept in the composer's remembered slot. Each case first checks the Compose
 * changed flags and skips to the group end when no recomposition is needed.
 */
package app.gesture;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.featureflags.TourViewModel;
import app.menu.ActionInvoker;
import app.ui.button.ButtonsKt;
import app.ui.button.NormalButton;
import app.ui.button.NormalFillWidthButtonKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ui.overlay.layout.SimpleButtonsBottomKt;

/**
 * Implements Function2 so an instance can be passed wherever a composable (Composer, Integer)
 * lambda is expected. One class serves every button by switching on index.
 */
public final class OverlayContent implements Function2<Composer, Integer, Unit>
{
    /**
     * Chooses the case in invoke. Values outside 0 to 8 fall to the default case, which renders
     * the button labelled "Rundsend besked".
     */
    public final int index;
    /**
     * Captured by every ActionInvoker built here. It is also compared through changedInstance to
     * decide whether a remembered invoker must be replaced.
     */
    public final TourViewModel viewModel;

    public OverlayContent(TourViewModel tourViewModel, int i)
    {
        this.index = i;
        this.viewModel = tourViewModel;
    }

    // index selects which end-shift or new-menu button content is rendered
    @Override
    public final Unit invoke(Composer obj, Integer obj2)
    {
        // A single Unit instance is returned from every path, whether the body ran or was skipped.
        Unit unit = Unit.INSTANCE;
        TourViewModel viewModel = this.viewModel;
        // Only the default case reads z. The other cases compute the same condition inline.
        boolean z = false;
        Composer composer;
        int intValue;
        // ActionInvoker codes per case: 1 uses 17, 2 uses 16, 3 uses 23, 4 uses 24, 5 uses 21, 6
        // uses 25, 7 uses 19, 8 uses 20, and default uses 22. Case 0 creates no invoker of its
        // own.
        switch (this.index)
        {
            case 0:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                // The first argument is false only when the low two bits of the flags equal 2,
                // which allows shouldExecute to skip. Bit 0 is passed as the second argument. For
                // example, flags 2 give false and 0, so a skipping composer does not run the body.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1))
                {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(548257408, intValue, -1, "eu.calvelio.taxi_tablet.ui.overlay.custom.EndShiftOverlay.<anonymous>.<anonymous>.<anonymous> (EndShift.kt:59)");
                    }
                    // The two child lambdas, built from indexes 1 and 2, are remembered under
                    // fixed keys so they survive recomposition. Their order in the list is the
                    // order SimpleButtonsBottom receives them.
                    List listOf = CollectionsKt.listOf(new Function2[]{ComposableLambdaKt.rememberComposableLambda(1609985385, true, new OverlayContent(viewModel, 1), composer, 54), ComposableLambdaKt.rememberComposableLambda(-1971783992, true, new OverlayContent(viewModel, 2), composer, 54)});
                    // Changed flags 6 mark the list as static. Defaults mask 2 marks the second
                    // parameter, passed as null, as defaulted, so the callee uses its own default
                    // for it.
                    SimpleButtonsBottomKt.SimpleButtonsBottom(listOf, null, composer, 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                // When skipped, the content composed earlier for this group is kept as it is.
                composer.skipToGroupEnd();
                return unit;
            case 1:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1609985385, intValue, -1, "eu.calvelio.taxi_tablet.ui.overlay.custom.EndShiftOverlay.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EndShift.kt:61)");
                    }
                    boolean changedInstance = composer.changedInstance(viewModel);
                    Object rememberedValue = composer.rememberedValue();
                    // The invoker with code 17 is stored on first composition and replaced only
                    // when the view model instance changes, so the button keeps a stable click
                    // lambda.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ActionInvoker(viewModel, 17);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Flags 54 mark both the label and the invoker as static, and defaults mask 0
                    // means all three arguments are supplied explicitly.
                    NormalButton.NormalButton("Afbryd", (Function0) rememberedValue, true, composer, 54, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            case 2:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1971783992, intValue, -1, "eu.calvelio.taxi_tablet.ui.overlay.custom.EndShiftOverlay.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EndShift.kt:64)");
                    }
                    boolean changedInstance2 = composer.changedInstance(viewModel);
                    Object rememberedValue2 = composer.rememberedValue();
                    // Same remember rule as case 1, here for the invoker with code 16.
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ActionInvoker(viewModel, 16);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    // The end-shift action uses RejectButton rather than NormalButton, and passes
                    // 3500L as its second argument between the label and the invoker.
                    ButtonsKt.RejectButton("Afslut vagt", 3500L, (Function0) rememberedValue2, composer, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            case 3:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1772831575, intValue, -1, "eu.calvelio.taxi_tablet.ui.overlay.custom.NewMenuOverlay.<anonymous> (NewMenu.kt:54)");
                    }
                    boolean changedInstance3 = composer.changedInstance(viewModel);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Code 23 invoker, remembered under the same rule as the other cases:
                        // rebuilt only when empty or when the view model changes.
                        rememberedValue3 = new ActionInvoker(viewModel, 23);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    // Cases 3 to 6 and the default pass flags 6 with defaults mask 2, so the
                    // callee's own default replaces the false given here. Cases 7 and 8 pass flags
                    // 54 with mask 0, so only those two supply their second argument explicitly.
                    NormalFillWidthButtonKt.NormalFillWidthButton("Opret NU tur", false, (Function0) rememberedValue3, composer, 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            case 4:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1184358318, intValue, -1, "eu.calvelio.taxi_tablet.ui.overlay.custom.NewMenuOverlay.<anonymous> (NewMenu.kt:60)");
                    }
                    boolean changedInstance4 = composer.changedInstance(viewModel);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // Code 24 invoker for the button labelled "Opret NU tur (ny)", which sits
                        // beside the code 23 button in case 3.
                        rememberedValue4 = new ActionInvoker(viewModel, 24);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    NormalFillWidthButtonKt.NormalFillWidthButton("Opret NU tur (ny)", false, (Function0) rememberedValue4, composer, 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            case 5:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2137559951, intValue, -1, "eu.calvelio.taxi_tablet.ui.overlay.custom.NewMenuOverlay.<anonymous> (NewMenu.kt:68)");
                    }
                    boolean changedInstance5 = composer.changedInstance(viewModel);
                    Object rememberedValue5 = composer.rememberedValue();
                    if (changedInstance5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        // Code 21 invoker; the skip, trace and remember steps match the other
                        // cases.
                        rememberedValue5 = new ActionInvoker(viewModel, 21);
                        composer.updateRememberedValue(rememberedValue5);
                    }
                    NormalFillWidthButtonKt.NormalFillWidthButton("Opret tidsbestilling", false, (Function0) rememberedValue5, composer, 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            case 6:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1204205712, intValue, -1, "eu.calvelio.taxi_tablet.ui.overlay.custom.NewMenuOverlay.<anonymous> (NewMenu.kt:74)");
                    }
                    boolean changedInstance6 = composer.changedInstance(viewModel);
                    Object rememberedValue6 = composer.rememberedValue();
                    if (changedInstance6 || rememberedValue6 == Composer.Companion.getEmpty()) {
                        // Code 25 invoker for the label ending in "(ny)", which pairs with the
                        // code 21 button in case 5.
                        rememberedValue6 = new ActionInvoker(viewModel, 25);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    NormalFillWidthButtonKt.NormalFillWidthButton("Opret tidsbestilling (ny)", false, (Function0) rememberedValue6, composer, 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            case 7:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(251004079, intValue, -1, "eu.calvelio.taxi_tablet.ui.overlay.custom.NewMenuOverlay.<anonymous> (NewMenu.kt:81)");
                    }
                    boolean changedInstance7 = composer.changedInstance(viewModel);
                    Object rememberedValue7 = composer.rememberedValue();
                    if (changedInstance7 || rememberedValue7 == Composer.Companion.getEmpty()) {
                        rememberedValue7 = new ActionInvoker(viewModel, 19);
                        composer.updateRememberedValue(rememberedValue7);
                    }
                    // The explicit true together with flags 54 and mask 0 makes this one of the
                    // two cases whose second argument actually reaches the callee.
                    NormalFillWidthButtonKt.NormalFillWidthButton("Opret egen afhentning", true, (Function0) rememberedValue7, composer, 54, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            case 8:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-702197554, intValue, -1, "eu.calvelio.taxi_tablet.ui.overlay.custom.NewMenuOverlay.<anonymous> (NewMenu.kt:94)");
                    }
                    boolean changedInstance8 = composer.changedInstance(viewModel);
                    Object rememberedValue8 = composer.rememberedValue();
                    if (changedInstance8 || rememberedValue8 == Composer.Companion.getEmpty()) {
                        rememberedValue8 = new ActionInvoker(viewModel, 20);
                        composer.updateRememberedValue(rememberedValue8);
                    }
                    // Same explicit-argument pattern as case 7, with the invoker carrying code 20.
                    NormalFillWidthButtonKt.NormalFillWidthButton("Opret person (ny)", true, (Function0) rememberedValue8, composer, 54, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            default:
                composer = (Composer) obj;
                intValue = ((Integer) obj2).intValue();
                // Stores the same condition the other cases compute inline: true unless the low
                // two bits equal 2.
                if ((intValue & 3) != 2) {
                    z = true;
                }
                if (composer.shouldExecute(z, intValue & 1))
                {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-434500275, intValue, -1, "eu.calvelio.taxi_tablet.ui.overlay.custom.NewMenuOverlay.<anonymous> (NewMenu.kt:111)");
                    }
                    boolean changedInstance9 = composer.changedInstance(viewModel);
                    Object rememberedValue9 = composer.rememberedValue();
                    if (changedInstance9 || rememberedValue9 == Composer.Companion.getEmpty()) {
                        // Any index above 8 reaches this branch and gets the code 22 invoker.
                        rememberedValue9 = new ActionInvoker(viewModel, 22);
                        composer.updateRememberedValue(rememberedValue9);
                    }
                    NormalFillWidthButtonKt.NormalFillWidthButton("Rundsend besked", false, (Function0) rememberedValue9, composer, 6, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return unit;
                }
                // Skipping leaves the earlier composition of this button in place and returns Unit
                // like every other path.
                composer.skipToGroupEnd();
                return unit;
        }
    }
}

/*
 * Compose uses this single Function2 class as the restart callback for many parameterless
 * top-level composables, choosing the target by kind. invoke ignores the changed argument it
 * receives. It calls the chosen composable again with the flags captured at the original call,
 * adding bit 1 through updateChangedFlags, so the body runs instead of skipping. Kinds 0 to 25
 * each map to one composable, and every other kind falls to DefaultContent. Each registering
 * composable must pass its own kind; a different kind would recompose another screen in its place.
 */
package app.gesture;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import md.CardComposable;
import md.ListComposable;
import reader.callbacks.ReaderCallbacksKt;
import app.ui.payment.SelectPaymentKt;
import ui.ExtraPanelKt;
import ui.ExtraScreenKt;
import app.ui.MainScreenKt;
import app.ui.MainUiKt;
import app.ui.OffdutyScreenKt;
import app.ui.SetupScreenKt;
import ui.content.ActivityKt;
import ui.content.CarsKt;
import ui.content.DefaultContentKt;
import ui.content.PermissionsListKt;
import ui.content.SettingsScreenKt;
import ui.content.SetupKt;
import ui.content.ShiftKt;
import ui.content.ShowRideKt;
import ui.content.ShowTourKt;
import ui.content.SignOnScreenKt;
import ui.content.TaximeterOverlay;
import ui.content.TemporaryMapKt;
import ui.content.TemporaryMessagesKt;
import ui.content.UpdateKt;

public final class RestartLambda implements Function2<Composer, Integer, Unit> {
    /**
     * kind is read only in invoke. Values outside 0 to 25 are not rejected; they go to the default
     * branch.
     */
    public final int kind;
    /**
     * flags are the $changed bits the composable received when it first ran. They are stored
     * unmodified, and the force bit is added on each invoke.
     */
    public final int flags;

    /**
     * The parameters come flags first, then kind, which is the reverse of the field order, so
     * swapping the arguments sends the restart to a different composable.
     */
    public RestartLambda(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        Composer $composer = (Composer) composer;
        switch (kind) {
            // Kinds 0 and 1 restart the Content methods of the md ListComposable and
            // CardComposable objects.
            case 0:
                Composer it = $composer;
                int $force = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ListComposable.Content(it, $force);
                return Unit.INSTANCE;
            case 1:
                Composer it2 = $composer;
                int $force2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CardComposable.Content(it2, $force2);
                return Unit.INSTANCE;
            // Kind 2 maps to ReaderCallbackB and kind 3 to ReaderCallbackA, the reverse of their
            // letter order.
            case 2:
                Composer $composer4 = $composer;
                int $force4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ReaderCallbacksKt.ReaderCallbackB($composer4, $force4);
                return Unit.INSTANCE;
            case 3:
                Composer $composer5 = $composer;
                int $force5 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ReaderCallbacksKt.ReaderCallbackA($composer5, $force5);
                return Unit.INSTANCE;
            // Kinds 4 to 8 restart composables from app.ui and its payment package; kinds 9 and 10
            // come from the ui package.
            case 4:
                Composer $composer6 = $composer;
                int $force6 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SelectPaymentKt.SelectPayment($composer6, $force6);
                return Unit.INSTANCE;
            case 5:
                Composer $composer7 = $composer;
                int $force7 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MainScreenKt.MainScreen($composer7, $force7);
                return Unit.INSTANCE;
            case 6:
                Composer $composer8 = $composer;
                int $force8 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MainUiKt.MainUI($composer8, $force8);
                return Unit.INSTANCE;
            case 7:
                Composer $composer9 = $composer;
                int $force9 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                OffdutyScreenKt.OffdutyScreen($composer9, $force9);
                return Unit.INSTANCE;
            case 8:
                Composer $composer10 = $composer;
                int $force10 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SetupScreenKt.SetupScreen($composer10, $force10);
                return Unit.INSTANCE;
            case 9:
                Composer $composer11 = $composer;
                int $force11 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ExtraScreenKt.ExtraScreen($composer11, $force11);
                return Unit.INSTANCE;
            case 10:
                Composer $composer12 = $composer;
                int $force12 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ExtraPanelKt.ExtraPanel($composer12, $force12);
                return Unit.INSTANCE;
            // Kinds 11 to 25 restart composables from ui.content, ordered alphabetically by the
            // class that holds each one.
            case 11:
                Composer $composer13 = $composer;
                int $force13 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ActivityKt.Activity($composer13, $force13);
                return Unit.INSTANCE;
            case 12:
                Composer $composer14 = $composer;
                int $force14 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CarsKt.Cars($composer14, $force14);
                return Unit.INSTANCE;
            case 13:
                Composer $composer15 = $composer;
                int $force15 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PermissionsListKt.PermissionsList($composer15, $force15);
                return Unit.INSTANCE;
            case 14:
                Composer $composer16 = $composer;
                int $force16 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SettingsScreenKt.SettingsScreen($composer16, $force16);
                return Unit.INSTANCE;
            case 15:
                Composer $composer17 = $composer;
                int $force17 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SetupKt.Setup($composer17, $force17);
                return Unit.INSTANCE;
            // Kind 16 calls ShiftScreen, which is declared in ShiftKt.
            case 16:
                Composer it3 = $composer;
                int $force18 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ShiftKt.ShiftScreen(it3, $force18);
                return Unit.INSTANCE;
            case 17:
                Composer $composer18 = $composer;
                int $force19 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ShowRideKt.ShowRide($composer18, $force19);
                return Unit.INSTANCE;
            case 18:
                Composer it4 = $composer;
                int $force20 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ShowTourKt.ShowTour(it4, $force20);
                return Unit.INSTANCE;
            case 19:
                Composer $composer19 = $composer;
                int $force21 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SignOnScreenKt.SignOnScreen($composer19, $force21);
                return Unit.INSTANCE;
            // Kind 20 calls TaximeterSmallOverlay on TaximeterOverlay rather than on a class
            // ending in Kt.
            case 20:
                Composer $composer20 = $composer;
                int $force22 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TaximeterOverlay.TaximeterSmallOverlay($composer20, $force22);
                return Unit.INSTANCE;
            case 21:
                Composer $composer21 = $composer;
                int $force3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TemporaryMapKt.TemporaryMap($composer21, $force3);
                return Unit.INSTANCE;
            // Kinds 22, 23 and 24 all target TemporaryMessagesKt, which has three separate
            // composables, each with its own restart scope.
            case 22:
                Composer $composer22 = $composer;
                int $force23 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TemporaryMessagesKt.TemporaryMessages($composer22, $force23);
                return Unit.INSTANCE;
            case 23:
                Composer $composer23 = $composer;
                int $force24 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TemporaryMessagesKt.TempMessagesNone($composer23, $force24);
                return Unit.INSTANCE;
            case 24:
                Composer $composer24 = $composer;
                int $force25 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TemporaryMessagesKt.TempMessagesHeader($composer24, $force25);
                return Unit.INSTANCE;
            case 25:
                Composer $composer25 = $composer;
                int $force26 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                UpdateKt.Update($composer25, $force26);
                return Unit.INSTANCE;
            // Every kind outside 0 to 25, negatives included, ends here and recomposes
            // DefaultContent. A new target therefore needs its own case, or its restarts silently
            // land on DefaultContent.
            default:
                Composer $composer2 = $composer;
                int $force27 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DefaultContentKt.DefaultContent($composer2, $force27);
                return Unit.INSTANCE;
        }
    }
}

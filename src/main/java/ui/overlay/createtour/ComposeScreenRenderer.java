/*
 * Two-argument function that renders one of 29 composable sections for a BookingViewModel, chosen
 * by the actionId fixed at construction. Every branch does the same three steps: cast the first
 * argument to Composer, read the second as an Integer and discard it, and call its target with the
 * owner, that composer and the stored flags with their lowest bit set. Ids 0 to 27 each map to one
 * target, and any other id falls to SpinnerDialog. The numbering is the contract with whoever
 * creates these objects, so renumbering a case changes which section a caller gets.
 */
package ui.overlay.createtour;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import common.IconComposable;
import common.JsonUtils;
import app.tablet.util.BaseUtils;
import app.utils.AbstractEncoder;
import app.featureflags.BookingViewModel;
import buttons.ButtonComposable;
import composables.CardComposable;
import composables.ListComposable;
import app.time.TimeFormatter;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import spinners.NumberSpinners;

public final class ComposeScreenRenderer implements Function2 {
    /**
     * Picks the branch in invoke; it is the constructor's last argument, after owner and the
     * flags.
     */
    public final int actionId;
    public final BookingViewModel owner;
    /**
     * Stored changed flags; invoke always forwards these and never the flags it is called with.
     */
    public final int changedFlags;

    public ComposeScreenRenderer(BookingViewModel owner, int changedFlags, int i) {
        this.actionId = i;
        this.owner = owner;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every branch, a non-Composer first argument throws ClassCastException, and intValue
        // throws if the second argument is null or not an Integer.
        switch (this.actionId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR with 1 sets the lowest bit: stored flags 6 become 7 and 7 stays 7. Each
                // branch repeats this same computation, so the branches differ only in the
                // function they call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Id 0 is the only branch that reaches DetailsOverlayKt.
                DetailsOverlayKt.BookedTourDefaultLayout(this.owner, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Ids 1 through 12 each call a different CreateTourBoxesKt function, all with
                // identical arguments.
                CreateTourBoxesKt.selectCarsBox(this.owner, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreateTourBoxesKt.selectNowBox(this.owner, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreateTourBoxesKt.selectToAddressBox(this.owner, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreateTourBoxesKt.selectTransitBox(this.owner, composer5, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreateTourBoxesKt.notesBox(this.owner, composer6, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreateTourBoxesKt.selectNameBox(this.owner, composer7, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreateTourBoxesKt.selectUrgentBox(this.owner, composer8, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreateTourBoxesKt.selectFromAddressBox(this.owner, composer9, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreateTourBoxesKt.selectPhoneBox(this.owner, composer10, updateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreateTourBoxesKt.selectDateTimeBox(this.owner, composer11, updateChangedFlags11);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreateTourBoxesKt.selectPersonsBox(this.owner, composer12, updateChangedFlags12);
                return Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreateTourBoxesKt.selectInTimeBox(this.owner, composer13, updateChangedFlags13);
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Id 13 and the default branch both use NumberSpinners: 13 draws SpinnerSection
                // and the default draws SpinnerDialog.
                NumberSpinners.SpinnerSection(this.owner, composer14, updateChangedFlags14);
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags15 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // This date-time section comes from BaseUtils and is separate from the
                // CreateTourBoxesKt date-time box used by id 10.
                BaseUtils.SelectDateTime(this.owner, composer15, updateChangedFlags15);
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags16 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EndTripContinuation.Content(this.owner, composer16, updateChangedFlags16);
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags17 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Id 16 draws TimeFormatter's section; the in-time box of id 12 is a different
                // function.
                TimeFormatter.TimeSection(this.owner, composer17, updateChangedFlags17);
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags18 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ButtonComposable.ButtonRow(this.owner, composer18, updateChangedFlags18);
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags19 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                JsonUtils.Content(this.owner, composer19, updateChangedFlags19);
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags20 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The effect is invoked exactly like the drawing sections, with the same owner,
                // composer and flags.
                DateTimeSyncEffect.Effect(this.owner, composer20, updateChangedFlags20);
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags21 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Ids 20 and 21 both call AppViewModel: MainContent for 20 and SideContent for 21.
                AppViewModel.MainContent(this.owner, composer21, updateChangedFlags21);
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags22 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppViewModel.SideContent(this.owner, composer22, updateChangedFlags22);
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags23 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TourOverlaySection.Content(this.owner, composer23, updateChangedFlags23);
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags24 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // IconComposable, which ButtonBackgroundHelper also uses to resolve colours,
                // supplies the composable for id 23.
                IconComposable.Icon(this.owner, composer24, updateChangedFlags24);
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags25 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Id 24 draws the phone overlay from AbstractEncoder, which is separate from the
                // phone box of id 9.
                AbstractEncoder.CreateTourPhoneOverlay(this.owner, composer25, updateChangedFlags25);
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags26 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Ids 25 and 26 both use ListComposable: the section for 25 and the dialog for 26.
                ListComposable.ListSection(this.owner, composer26, updateChangedFlags26);
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags27 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ListComposable.ListDialog(this.owner, composer27, updateChangedFlags27);
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags28 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CardComposable.CardSection(this.owner, composer28, updateChangedFlags28);
                return Unit.INSTANCE;
            default:
                Composer composer29 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags29 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // An id outside 0 to 27 draws SpinnerDialog here rather than throwing, so any new
                // id needs its own case above this one.
                NumberSpinners.SpinnerDialog(this.owner, composer29, updateChangedFlags29);
                return Unit.INSTANCE;
        }
    }
}

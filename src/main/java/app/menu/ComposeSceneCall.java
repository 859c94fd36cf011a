/*
 * Re-invokes one of many parameterless screen composables with stored Compose changed flags, so
 * the target can be called again when its scope recomposes. variant alone selects the target:
 * cases 0 to 28 map to fixed composables across the menu, top bar, assignment, keyboard, overlay,
 * tour and gesture packages, and every other value falls to z.A. The composer and the adjusted
 * flags are the only arguments passed.
 */
package app.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.IconComposable;
import app.common.JsonUtils;
import overlay.AssignmentKt;
import overlay.KeyboardKtKt;
import overlay.NormalOverlayKt;
import overlay.SoonOverlay;
import f8.LeftMenuKt;
import app.ui.topbar.ClockAndDateKt;
import app.ui.topbar.TopKt;
import app.gesture.CarInfoOverlayKt;
import app.gesture.CreateBookingKt;
import app.gesture.EndShiftOverlayKt;
import app.gesture.FullScreenSignKt;
import app.gesture.InVainOverlayKt;
import app.gesture.MultiPurposeButtonKt;
import app.gesture.NewMenuOverlayKt;
import app.gesture.SelectTariffMenuKt;
import ui.overlay.createtour.BookedTourKt;
import ui.overlay.createtour.DirectBookingKt;
import ui.overlay.createtour.NowTourKt;
import menu.taximeter.TaximeterMenusKt;
import action.deferred.RightMenuKt;

import app.utils.z;

import kotlin.jvm.functions.Function2;
public final class ComposeSceneCall implements Function2 {
  // Selects which composable invoke renders
  public final int variant;
  /**
   * Compose changed flags captured when the lambda was created; reused unchanged on every invoke.
   */
  public final int changed;

  /**
   * Arguments arrive in the opposite order to the fields: i is the changed flags and i2 the
   * variant.
   */
  public ComposeSceneCall(int i, int i2) {
    this.variant = i2;
    this.changed = i;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    int i = this.variant;
    int i2 = this.changed;
    Composer composer = (Composer) obj;
    Integer num = (Integer) obj2;
    // Adjacent cases mostly group by package: 0 and 1 the main menu, 4 and 5 the side menus, 6 and
    // 7 the taximeter menu, 8 and 9 the top bar, 10 to 13 the assignment boxes, 14 and 15
    // keyboards, 18 to 20 tour creation, 21 to 28 gesture overlays.
    switch (i) {
      case 0:
        num.intValue();
        // Setting bit 0 of the stored flags, e.g. 2 to 3, and passing the result through
        // updateChangedFlags gives the flags for the repeated call; every case builds them the
        // same way.
        MainMenuKt.MainMenuMeasure(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 1:
        num.intValue();
        MainMenuKt.MainMenu(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 2:
        num.intValue();
        JsonUtils.Content(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 3:
        num.intValue();
        // Cases 2 and 3 both call a function named Content; the owning class, not the method name,
        // decides what renders.
        IconComposable.Content(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 4:
        num.intValue();
        LeftMenuKt.LeftMenu(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 5:
        num.intValue();
        RightMenuKt.RightMenu(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 6:
        // Unlike the other cases this uses getClass, but both only make a null Integer throw; the
        // value itself is never read.
        num.getClass();
        TaximeterMenusKt.menuHeader(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 7:
        num.intValue();
        TaximeterMenusKt.taximeterMenuMeasure(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 8:
        num.intValue();
        ClockAndDateKt.ClockAndDate(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 9:
        num.intValue();
        TopKt.Top(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 10:
        num.intValue();
        AssignmentKt.Assignment(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 11:
        num.intValue();
        AssignmentKt.AssignmentTimeoutBox(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 12:
        num.intValue();
        AssignmentKt.AssignmentBox(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 13:
        num.intValue();
        AssignmentKt.AssignmentRejectBox(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 14:
        num.intValue();
        KeyboardKtKt.KeyBoard(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 15:
        num.intValue();
        KeyboardKtKt.TestKeyboardAlpha(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 16:
        num.intValue();
        NormalOverlayKt.NormalOverlay(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 17:
        num.intValue();
        // The only case that calls through a singleton instance instead of a static function.
        SoonOverlay.INSTANCE.renderOverlay(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 18:
        num.intValue();
        BookedTourKt.BookedTour(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 19:
        num.intValue();
        DirectBookingKt.DirectBooking(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 20:
        num.intValue();
        NowTourKt.NowTour(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 21:
        num.intValue();
        CarInfoOverlayKt.CarInfoOverlay(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 22:
        num.intValue();
        CreateBookingKt.CreateBooking(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 23:
        num.intValue();
        EndShiftOverlayKt.EndShiftOverlay(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 24:
        num.intValue();
        FullScreenSignKt.FullScreenSign(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 25:
        num.intValue();
        InVainOverlayKt.InVainOverlay(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 26:
        num.intValue();
        MultiPurposeButtonKt.MultiPurposeButton(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 27:
        num.intValue();
        NewMenuOverlayKt.NewMenuOverlay(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      case 28:
        num.intValue();
        SelectTariffMenuKt.SelectTariffMenuOverlay(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
      // Reached by any variant outside 0 to 28, negatives included, so an out-of-range variant
      // renders z.A rather than throwing.
      default:
        num.intValue();
        z.A(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        break;
    }
    return kotlin.Unit.INSTANCE;
  }
}

/*
 * Re-runs one of many screen-section composables that all take the same TerminalStateViewModel and
 * a changed mask, so one class can serve as the restart callback for each of them. classId picks
 * the callee: ids 0 to 26 map to fixed branches, and every other value falls to the prebooked
 * default layout. Most adjacent id pairs call an Overlay and a Box variant from the same helper
 * class; for example, 0 and 1 both go to NumberFormatter. The generic invoke from Function2 casts
 * its arguments, delegates to the typed invoke and returns Unit.
 */
package app.booking.notes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.utils.AbstractEncoder;

import app.featureflags.TerminalStateViewModel;

import app.gesture.CreateBookingKt;

import app.tablet.util.BaseUtils;

import buttons.ButtonComposable;

import cards.CardComposable;

import cards.ListComposable;

import kotlin.jvm.functions.Function2;
import numbers.NumberFormatter;

import app.time.TimeFormatter;

import kotlin.Unit;
import widgets.IconComposable;

import widgets.JsonUtils;

public final class RecomposeContentUpdater implements Function2 {
   // selects which composable invoke() renders
   public final int classId;
   /**
    * The same instance goes to whichever composable classId selects, so every branch reads from
    * one view model.
    */
   public final TerminalStateViewModel viewModel;
   /**
    * Changed mask of the original call. Each branch passes changed | 1 through updateChangedFlags;
    * for example, a stored 0b0100 becomes 0b0101, and that lowest bit makes Compose force the
    * re-run.
    */
   public final int changed;

   public RecomposeContentUpdater(TerminalStateViewModel viewModel, int changed, int classId) {
      this.classId = classId;
      this.viewModel = viewModel;
      this.changed = changed;
   }

   /**
    * Dispatches only on the stored classId, so one instance renders the same composable every time
    * Compose calls it.
    */
   public final void invoke(Composer composer, int changedFlags) {
      switch(this.classId) {
      case 0:
         NumberFormatter.NumberOverlay(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 1:
         NumberFormatter.NumberBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 2:
         BaseUtils.AttributesOverlay(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 3:
         BaseUtils.AttributesBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 4:
         // Ids 4 and 5 call BoxKt in this package, unlike the neighbouring pairs that call an
         // Overlay and a Box from one imported class.
         BoxKt.conflictBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 5:
         BoxKt.urgentBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 6:
         TimeFormatter.TimeOverlay(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 7:
         TimeFormatter.TimeBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 8:
         ButtonComposable.ButtonOverlay(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 9:
         ButtonComposable.ButtonBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 10:
         JsonUtils.JsonOverlay(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 11:
         JsonUtils.JsonBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 12:
         // Ids 12 and 13 are not an Overlay and Box pair. They call NoteFieldKt.NoteField and
         // NotesKt.NotesBox, both from this package.
         NoteFieldKt.NoteField(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 13:
         NotesKt.NotesBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 14:
         IconComposable.IconOverlay(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 15:
         IconComposable.IconBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 16:
         AbstractEncoder.PhoneOverlay(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 17:
         AbstractEncoder.PhoneBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 18:
         // Id 18 has no Overlay partner. The Card pair starts at 19, which shifts the later pairs
         // so that each Overlay sits on an odd id (19, 21, 23).
         ListComposable.ListBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 19:
         CardComposable.CardOverlay(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 20:
         CardComposable.CardBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 21:
         NumberFormatter.NumberInputOverlay(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 22:
         NumberFormatter.NumberInputBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 23:
         BaseUtils.TransitOverlay(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 24:
         BaseUtils.TransitBox(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 25:
         // Ids 25 and 26 and the default choose among three CreateBookingKt layouts. A classId of
         // 27, or any negative value, renders PrebookedDefaultLayout.
         CreateBookingKt.NowTourDefaultLayout(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 26:
         CreateBookingKt.SelfAssignedDefaultLayout(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      default:
         CreateBookingKt.PrebookedDefaultLayout(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      }

   }

   @Override
   public Object invoke(Object composer, Object changedFlags) {
      // Compose must supply an Integer here. A null throws NullPointerException on unboxing, and
      // any other type throws ClassCastException.
      this.invoke((Composer)composer, ((Integer)changedFlags).intValue());
      return Unit.INSTANCE;
   }
}

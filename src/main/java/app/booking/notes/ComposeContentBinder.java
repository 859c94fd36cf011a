/*
 * Stores the arguments of one icon-box composable call so that Compose can run the call again with
 * a fresh Composer. The generic invoke unboxes its arguments and hands them to the typed invoke.
 * The typed invoke picks the composable by classId and returns nothing, so the generic one always
 * returns Unit.
 */
package app.booking.notes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.overlay.createtour.FloatingScreenUpdateKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class ComposeContentBinder implements Function2 {
   // selects which composable invoke() renders
   public final int classId;
   /**
    * Changed mask of the captured call. invoke sets its lowest bit and passes it through
    * updateChangedFlags, which tells Compose to force the re-run.
    */
   public final int dirty;
   public final boolean enabled;
   public final int index;
   public final String label;
   public final Function0 selected;
   public final boolean stateNew;
   /**
    * Passed unchanged as the last argument of either composable.
    */
   public final int updateChangedFlags;

   public ComposeContentBinder(boolean enabled, boolean stateNew, int index, String label, Function0 selected, int dirty, int updateChangedFlags, int classId) {
      this.classId = classId;
      this.enabled = enabled;
      this.stateNew = stateNew;
      this.index = index;
      this.label = label;
      this.selected = selected;
      this.dirty = dirty;
      this.updateChangedFlags = updateChangedFlags;
   }

   public final void invoke(Composer composer, int changedFlags) {
      // classId 0 uses BoxKt.iconBox; every other value uses FloatingScreenUpdateKt.IconBox with
      // identical arguments.
      switch(this.classId) {
      case 0:
         // Calls BoxKt2Kt.IconBox, which lives in this package.
         BoxKt2Kt.IconBox(this.enabled, this.stateNew, this.index, this.label, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1), this.updateChangedFlags);
         break;
      default:
         // Reached for every classId other than 0, negative values included.
         FloatingScreenUpdateKt.IconBox(this.enabled, this.stateNew, this.index, this.label, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1), this.updateChangedFlags);
      }

   }

   @Override
   public Object invoke(Object composer, Object changedFlags) {
      this.invoke((Composer)composer, ((Integer)changedFlags).intValue());
      return Unit.INSTANCE;
   }
}

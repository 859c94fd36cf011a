/*
 * Captures a label, an enabled flag, a Function0 callback and a changed mask, then re-runs one of
 * four composables with them when Compose calls invoke. The two constructors differ only in
 * parameter order and build the same kind of object. classId picks the callee, and each callee
 * takes the same values in its own argument order.
 */
package app.booking.notes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.button.ProfileComposable;

import app.ui.button.SettingsComposable;

import ui.overlay.createtour.FloatingScreenUpdateKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class ComposeContentInvoker implements Function2 {
   // selects which composable invoke() renders
   public final int classId;
   public final int changed;
   public final boolean enabled;
   public final String label;
   public final Function0 selected;

   public ComposeContentInvoker(String label, boolean enabled, Function0 selected, int changed, int classId) {
      this.classId = classId;
      this.label = label;
      this.enabled = enabled;
      this.selected = selected;
      this.changed = changed;
   }

   public ComposeContentInvoker(boolean enabled, String label, Function0 selected, int changed, int classId) {
      this.classId = classId;
      this.enabled = enabled;
      this.label = label;
      this.selected = selected;
      this.changed = changed;
   }

   public final void invoke(Composer composer, int changedFlags) {
      switch(this.classId) {
      case 0:
         // BoxKt.noIconBox and SettingsComposable.SettingsButton take the changed mask first,
         // while the other two take it last. The label, callback and flag are also reordered per
         // callee.
         BoxKt.noIconBox(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.label, this.selected, this.enabled);
         break;
      case 1:
         FloatingScreenUpdateKt.NoIconBox(this.enabled, this.label, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      case 2:
         // Like every branch, this one ORs 1 into the stored mask before updateChangedFlags. For
         // example, 0b0110 becomes 0b0111, which forces the re-run.
         ProfileComposable.ProfileComposable(this.label, this.selected, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
         break;
      default:
         // Reached for classId 3 and for any value outside 0 to 2.
         SettingsComposable.SettingsButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.label, this.selected, this.enabled);
      }

   }

   @Override
   public Object invoke(Object composer, Object changedFlags) {
      this.invoke((Composer)composer, ((Integer)changedFlags).intValue());
      return Unit.INSTANCE;
   }
}

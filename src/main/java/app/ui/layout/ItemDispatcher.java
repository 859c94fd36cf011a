/*
 * Replays a settings-box composable for one SettingsBoxLine item during recomposition. Index 0
 * calls SettingsBoxSingle and any other index calls SettingsBoxLine; both receive the stored flags
 * with bit 1 set through updateChangedFlags.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.SettingsBoxLine;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class ItemDispatcher implements Function2<Composer, Integer, Unit> {

   /**
    * Fixed at construction; 0 is the only value that chooses differently from the rest.
    */
   public final int index;

   public final SettingsBoxLine item;

   public final int changedFlags;

   public ItemDispatcher(SettingsBoxLine item, int changedFlags, int index) {
      this.index = index;
      this.item = item;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Unit invoke(Composer o1, Integer o2) {
      int i = this.index;
      Composer it = (Composer) o1;
      ((Integer) o2).intValue();
      // The Integer argument is unboxed but its value is unused; only the stored flags are passed
      // on.
      switch (i) {
         case 0: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            SettingsBoxesKt.SettingsBoxSingle(this.item, it, flags);
            break;
         }
         default: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            SettingsBoxesKt.SettingsBoxLine(this.item, it, flags);
            break;
         }
      }
      return Unit.INSTANCE;
   }
}

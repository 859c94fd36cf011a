/*
 * Replays one of two list composables for the stored items during recomposition: index 0 calls
 * SettingsBoxList and any other index calls SmartWrappingNameBoxes. Each receives the stored flags
 * plus bit 1 through updateChangedFlags, so the replay always runs.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.gesture.FullScreenSignKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class ListSectionRecompose implements Function2<Composer, Integer, Unit> {

   public final int index;

   /**
    * A raw List handed unchanged to whichever composable the index picks; its element type is not
    * checked here.
    */
   public final List items;

   public final int changedFlags;

   public ListSectionRecompose(List items, int changedFlags, int index) {
      this.index = index;
      this.items = items;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Unit invoke(Composer o1, Integer o2) {
      int i = this.index;
      Composer it = (Composer) o1;
      ((Integer) o2).intValue();
      // For example, index 1 and index 5 both reach the default branch and draw
      // SmartWrappingNameBoxes.
      switch (i) {
         case 0: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            SettingsBoxesKt.SettingsBoxList(this.items, it, flags);
            break;
         }
         default: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            FullScreenSignKt.SmartWrappingNameBoxes(this.items, it, flags);
            break;
         }
      }
      return Unit.INSTANCE;
   }
}

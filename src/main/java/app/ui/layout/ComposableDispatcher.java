/*
 * Replays one of two composables for a Car and a content function during recomposition, chosen by
 * index: 0 calls CarOverviewCard, any other index calls CarItem. Each call gets the stored changed
 * flags with bit 1 set, so the replay runs instead of skipping.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.Car;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import ui.overlay.keyboard.CarsSelectorKt;

public final class ComposableDispatcher implements Function2<Composer, Integer, Unit> {
   public final int index;
   public final Car account;
   public final Function1 content;
   public final int changedFlags;

   public ComposableDispatcher(Car account, Function1 content, int changedFlags, int index) {
      this.index = index;
      this.account = account;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Unit invoke(Composer o1, Integer o2) {
      int i = this.index;
      Composer composer = (Composer) o1;
      Integer integer = (Integer) o2;
      // The Integer argument is only null-checked or unboxed; its value never reaches either
      // callee.
      switch (i) {
         case 0: {
            integer.getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            // CarOverviewCard takes one more trailing argument, passed as 0, which CarItem does
            // not have.
            CarOverviewCardKt.CarOverviewCard(this.account, this.content, composer, flags, 0);
            break;
         }
         default: {
            integer.intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            CarsSelectorKt.CarItem(this.account, this.content, composer, flags);
            break;
         }
      }
      return Unit.INSTANCE;
   }
}

/*
 * Replays one of six composables that all take the same pair of a Function1 content and a
 * Function2 body, chosen by index: 0 measuredComposable, 1 MeasureAgainstConstraints, 2
 * MeasureAgainstScreen, 3 MeasureComposable, 4 FloatingScreenTitle, and any other value
 * FloatingScreenBottom. Every branch passes the stored flags with bit 1 set through
 * updateChangedFlags, so the recomposed call runs rather than skips.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.misc.MeasureAgainstConstraintsKt;
import app.ui.misc.MeasureAgainstScreenKt;
import app.ui.misc.MeasureComposableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import ui.overlay.layout.FloatingScreenLayout2;

public final class ScreenDispatcher implements Function2<Composer, Integer, Unit> {
   /**
    * Values 0 to 4 pick a named composable; any other value, negative ones included, falls through
    * to FloatingScreenBottom.
    */
   public final int index;
   public final Function1 content;
   public final Function2<Composer, Integer, Unit> body;
   /**
    * Changed flags of the first call, reused unchanged on each replay apart from the added bit 1.
    */
   public final int changedFlags;

   public ScreenDispatcher(Function1 content, Function2<Composer, Integer, Unit> body, int changedFlags, int index) {
      this.index = index;
      this.content = content;
      this.body = body;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Unit invoke(Composer o1, Integer o2) {
      int i = this.index;
      Composer it = (Composer) o1;
      Integer num = (Integer) o2;
      // In every branch the Integer argument is only unboxed or null-checked; its value never
      // reaches the callee.
      switch (i) {
         case 0: {
            num.intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            MeasuredComposables.measuredComposable(this.content, this.body, it, flags);
            break;
         }
         case 1: {
            num.getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            MeasureAgainstConstraintsKt.MeasureAgainstConstraints(this.content, this.body, it, flags);
            break;
         }
         case 2: {
            num.getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            MeasureAgainstScreenKt.MeasureAgainstScreen(this.content, this.body, it, flags);
            break;
         }
         case 3: {
            num.getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            MeasureComposableKt.MeasureComposable(this.content, this.body, it, flags);
            break;
         }
         case 4: {
            num.intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            FloatingScreenLayout2.FloatingScreenTitle(this.content, this.body, it, flags);
            break;
         }
         // For example, index 7 lands here and draws FloatingScreenBottom.
         default: {
            num.intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            FloatingScreenLayout2.FloatingScreenBottom(this.content, this.body, it, flags);
            break;
         }
      }
      return Unit.INSTANCE;
   }
}

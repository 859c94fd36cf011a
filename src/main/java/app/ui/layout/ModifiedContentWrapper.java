/*
 * Replays one of two box composables that take a modifier and a content lambda: index 0 calls
 * ContentBox and any other index calls NormalRoundedBox. Both calls pass the stored flags with bit
 * 1 set and a trailing 0 argument, so the replayed box gets the same modifier and content as the
 * first call.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class ModifiedContentWrapper implements Function2<Composer, Integer, Unit> {
   public final int index;
   public final androidx.compose.ui.Modifier modifier;
   public final Function2<Composer, Integer, Unit> content;
   /**
    * Changed flags from the first call; bit 1 is added on every replay and the stored value itself
    * is never altered.
    */
   public final int changedFlags;

   public ModifiedContentWrapper(androidx.compose.ui.Modifier modifier, Function2<Composer, Integer, Unit> content, int changedFlags, int index) {
      this.index = index;
      this.modifier = modifier;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Unit invoke(Composer o1, Integer o2) {
      int i = this.index;
      Composer it = (Composer) o1;
      ((Integer) o2).getClass();
      // The incoming Integer is only null-checked; the index alone decides which box is drawn.
      switch (i) {
         case 0: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ContentBoxKt.ContentBox(this.modifier, this.content, it, flags, 0);
            break;
         }
         default: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            RoundedBoxesKt.NormalRoundedBox(this.modifier, this.content, it, flags, 0);
            break;
         }
      }
      return Unit.INSTANCE;
   }
}

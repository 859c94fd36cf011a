package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposableContent;
import kotlin.Unit;
public final class ModifiedContentWrapper implements ComposableContent {
   public final int index;
   public final androidx.compose.ui.Modifier modifier;
   public final ComposableContent content;
   public final int changedFlags;

   public ModifiedContentWrapper(androidx.compose.ui.Modifier modifier, ComposableContent content, int changedFlags, int index) {
      this.index = index;
      this.modifier = modifier;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o1, Object o2) {
      int i = this.index;
      Composer it = (Composer) o1;
      ((Integer) o2).getClass();
      switch (i) {
         case 0: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ContentBoxKt.ContentBox(this.modifier, this.content, it, flags);
            break;
         }
         default: {
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            RoundedBoxes.normalRoundedBox(this.modifier, this.content, it, flags);
            break;
         }
      }
      return Unit.INSTANCE;
   }
}

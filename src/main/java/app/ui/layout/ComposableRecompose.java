/*
 * Keeps the arguments of one DialogBox call (weight, modifier, content and flags) and calls
 * DialogBox again with them when the composer replays the scope.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class ComposableRecompose implements Function2<Composer, Integer, Unit> {

   public final float weight;

   public final androidx.compose.ui.Modifier modifier;

   public final Function2<Composer, Integer, Unit> content;

   public final int changedFlags;

   public ComposableRecompose(float weight, androidx.compose.ui.Modifier modifier, Function2<Composer, Integer, Unit> content, int changedFlags) {
      this.weight = weight;
      this.modifier = modifier;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Unit invoke(Composer o1, Integer o2) {
      Composer it = (Composer) o1;
      ((Integer) o2).getClass();
      // The incoming Integer is ignored; only the stored flags reach DialogBox, with bit 1 ORed in
      // before updateChangedFlags so the replay is forced to run.
      DialogBoxKt.DialogBox(weight, modifier, content, it, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
      return Unit.INSTANCE;
   }
}

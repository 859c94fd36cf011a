/*
 * Holds the value, flag, click action, modifier, content and changed flags from one DialogAlpha
 * call. When the composer invokes it, it repeats that call with the same values so the dialog is
 * composed again.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class FloatStateRecompose implements Function2<Composer, Integer, Unit> {

   public final float value;

   public final boolean flag;

   public final Function0 onClick;

   public final androidx.compose.ui.Modifier modifier;

   public final Function2<Composer, Integer, Unit> content;

   public final int changedFlags;

   public FloatStateRecompose(float value, boolean flag, Function0 onClick, androidx.compose.ui.Modifier modifier, Function2<Composer, Integer, Unit> content, int changedFlags) {
      this.value = value;
      this.flag = flag;
      this.onClick = onClick;
      this.modifier = modifier;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Unit invoke(Composer o1, Integer o2) {
      Composer it = (Composer) o1;
      ((Integer) o2).getClass();
      // Bit 1 is ORed into the stored flags before updateChangedFlags, so the replayed DialogAlpha
      // runs its body rather than skipping; the incoming Integer is only null-checked and not
      // otherwise read.
      DialogAlphaKtKt.DialogAlpha(value, flag, onClick, modifier, content, it, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
      return Unit.INSTANCE;
   }
}

package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposableContent;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
/**
 * Restart callback for DialogAlpha. It stores all five arguments so the restarted call gets the
 * same value, flag, onClick, modifier and content.
 */
public final class FloatStateRecompose implements ComposableContent {

   public final float value;

   public final boolean flag;

   public final Function0 onClick;

   public final androidx.compose.ui.Modifier modifier;

   public final ComposableContent content;

   public final int changedFlags;

   public FloatStateRecompose(float value, boolean flag, Function0 onClick, androidx.compose.ui.Modifier modifier, ComposableContent content, int changedFlags) {
      this.value = value;
      this.flag = flag;
      this.onClick = onClick;
      this.modifier = modifier;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o1, Object o2) {
      Composer it = (Composer) o1;
      ((Integer) o2).getClass();
      // Bit 0 makes the restarted call execute rather than skip.
      DialogAlphaKt.DialogAlpha(value, flag, onClick, modifier, content, it, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
      return Unit.INSTANCE;
   }
}

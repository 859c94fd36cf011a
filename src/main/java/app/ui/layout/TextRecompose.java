/*
 * Keeps the text, style, color, modifier and both flag words of one emptyMessage call. When
 * invoked, it repeats that call with the changed flags plus bit 1 and the default flags unchanged.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class TextRecompose implements Function2<Composer, Integer, Unit> {

   public final String text;

   public final TextStyle style;

   public final int color;

   public final androidx.compose.ui.Modifier modifier;

   public final int changedFlags;

   /**
    * Passed through as given, so arguments left to their defaults in the first call are defaulted
    * again on replay.
    */
   public final int defaultFlags;

   public TextRecompose(String text, TextStyle style, int color, androidx.compose.ui.Modifier modifier, int changedFlags, int defaultFlags) {
      this.text = text;
      this.style = style;
      this.color = color;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Unit invoke(Composer o1, Integer o2) {
      Composer it = (Composer) o1;
      ((Integer) o2).getClass();
      // The incoming Integer is only null-checked; bit 1 on the changed flags forces the replayed
      // call to run.
      EmptyMessage.emptyMessage(text, style, color, modifier, it, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
      return Unit.INSTANCE;
   }
}

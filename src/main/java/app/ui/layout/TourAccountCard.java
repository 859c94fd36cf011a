/*
 * Composable that shows three optional numbers and a modifier inside a TourCard. It computes
 * changed flags for num, num2 and num3, and skips its body when the composer reports nothing
 * changed. Otherwise it substitutes defaults for parameters marked in defaultFlags and passes a
 * remembered lambda built from ComposeLambda as the card's content. It then registers a lambda
 * that replays the whole call with bit 1 set.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

public abstract class TourAccountCard {

   public static final void TourAccountCard(Modifier modifier, Integer num, Integer num2, Integer num3, Composer composer, int changedFlags, int defaultFlags) {
      Composer composer2 = composer.startRestartGroup(1973909826);
      // ORing 6 fills the modifier's slot, so the composer is never asked whether modifier
      // changed.
      int flags = changedFlags | 6;
      if ((changedFlags & 0x30) == 0) {
         // Slot 0x30 belongs to num: 32 means changed, 16 means same.
         flags |= composer2.changed(num) ? 32 : 16;
      }
      // Bits 4 and 8 of defaultFlags mark num2 and num3 as left out by the caller
      int defaultNum2 = defaultFlags & 4;
      if (defaultNum2 != 0) {
         // For a defaulted num2 both bits of 0x180 are set, so no changed() check is made for it;
         // num3 below does the same with 0xc00.
         flags |= 0x180;
      } else if ((changedFlags & 0x180) == 0) {
         flags |= composer2.changed(num2) ? 256 : 128;
      }

      int defaultNum3 = defaultFlags & 8;
      if (defaultNum3 != 0) {
         flags |= 0xc00;
      } else if ((changedFlags & 0xc00) == 0) {
         flags |= composer2.changed(num3) ? 2048 : 1024;
      }

      // For example, changedFlags 0 with all three numbers unchanged gives flags 6+16+128+1024 =
      // 1174; ANDing with 0x493 gives 1170, so the body may be skipped.
      if (composer2.shouldExecute((flags & 0x493) != 1170, flags & 1)) {
         // Defaults are applied only when the body runs; a skipped call leaves the passed values
         // as they were.
         if ((defaultFlags & 1) != 0) {
            modifier = Modifier.Companion;
         }
         if (defaultNum2 != 0) {
            num2 = null;
         }
         if (defaultNum3 != 0) {
            num3 = null;
         }
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1973909826, flags, -1, "eu.example.taxi_tablet.ui.layout.TourAccountCard (TourAccountCard.kt:22)");
         }

         // TourCard gets null as its modifier; the modifier and the three numbers go into the
         // content lambda instead.
         TourCardKt.TourCard(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1962839144, true, new ComposeLambda(modifier, num, num2, num3, 0).getContent(), composer2, 54), composer2, 48, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer2.skipToGroupEnd();
      }
      ScopeUpdateScope scope = composer2.endRestartGroup();
      if (scope != null) {
         // Final copies let the lambda capture the values; the replay passes the original
         // changedFlags with bit 1 set and the same defaultFlags.
         final Modifier m = modifier; final Integer n1 = num, n2 = num2, n3 = num3;
         scope.updateScope((c, f) -> { TourAccountCard(m, n1, n2, n3, c, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags); return kotlin.Unit.INSTANCE; });
      }
   }

}

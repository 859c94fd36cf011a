/*
 * Draws a ring graphic for a progress value as a composable. It works out whether progress
 * changed, builds or reuses a remembered draw callback, and hands it to a Canvas with a fixed-size
 * modifier. It then registers an ActivityProgressRingsUpdate so the composer can replay the same
 * call on recomposition.
 */
package app.ui.layout;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function1;
public abstract class ActivityProgressRings {
   public static final void drawRings(long progress, Composer composer, int i) {
      Composer restartComposer = composer.startRestartGroup(1598722237);

      // When the caller left the progress slot (mask 6) empty, the composer is asked whether
      // progress changed: 4 means changed, 2 means same. For example, i = 0 with unchanged
      // progress gives changedFlag 2.
      int changedFlag = (i & 6) == 0
              ? i | (restartComposer.changed(progress) ? 4 : 2)
              : i;
      // With changedFlag 2 the low two bits equal 2, so the body is skipped unless the low bit,
      // passed as the second argument, forces it to run.
      if (
              restartComposer.shouldExecute((changedFlag & 3) != 2, changedFlag & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1598722237, changedFlag, -1, "eu.example.taxi_tablet.ui.layout.ActivityProgressRings (ActivityProgressRings.kt:14)");
         }
         long white = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFF);
         float size = (float) 26;
         float start = 0;
         Modifier modifier = ActivityRingsKt.ringsModifier(size, start);

         // The draw callback is rebuilt only when the progress value changed
         boolean progressChanged = (changedFlag & 0xe) == 4;
         Object onDraw = restartComposer.rememberedValue();
         // On first composition the slot holds the empty marker, which also forces creation, so
         // Canvas always receives a callback.
         if (progressChanged || onDraw == Composer.Companion.getEmpty()) {
            onDraw = new RingsDraw(white, progress);
            restartComposer.updateRememberedValue(onDraw);
         }

         CanvasKt.Canvas(
                 modifier,
                 (Function1) onDraw,
                 restartComposer,
                 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      // The scope replays drawRings with the original i; ActivityProgressRingsUpdate adds bit 1
      // before the call.
      ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
      if (scopeUpdateScope != null) {
         scopeUpdateScope.updateScope(new ActivityProgressRingsUpdate(progress, i));
      }
   }

}

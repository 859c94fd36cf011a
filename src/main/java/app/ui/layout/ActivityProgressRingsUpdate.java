/*
 * Stores the progress and flags of one drawRings call and, when the composer invokes it, calls
 * drawRings again with them.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class ActivityProgressRingsUpdate implements Function2<Composer, Integer, Unit> {

   public final long progress;

   public final int changedFlags;

   public ActivityProgressRingsUpdate(long progress, int changedFlags) {
      this.progress = progress;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Unit invoke(Composer o1, Integer o2) {
      Composer composer = (Composer) o1;
      ((Integer) o2).intValue();
      // Setting bit 1 before updateChangedFlags makes the replayed call run its body, since that
      // bit is what drawRings passes to shouldExecute as the force argument.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      ActivityProgressRings.drawRings(this.progress, composer, flags);
      return Unit.INSTANCE;
   }
}

/*
 * Gives a chip view the outline of its chip drawable, so shadows and clipping follow the
 * drawable's shape.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
   public final Chip chip;

   public ChipOutlineProvider(Chip chip) {
      this.chip = chip;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      ChipDrawable s = (ChipDrawable) this.chip.getChipDrawable();
      if (s != null) {
         s.getOutline(outline);
      } else {
         outline.setAlpha(0.0F);
      }

   }
}

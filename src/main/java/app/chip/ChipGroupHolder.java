/*
 * Implements ChipGroupListener by holding the ChipGroup it was created for.
 */
package app.chip;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupHolder implements ChipGroupListener {
   public final ChipGroup chipgroup;

   public ChipGroupHolder(ChipGroup chipgroup) {
      this.chipgroup = chipgroup;
   }
}

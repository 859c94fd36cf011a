/*
 * Checked-change listener for one chip that first updates the selection state of the chip's group
 * and then passes the event on to the chip's own listener.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.selection.ChipGroupStateManager;
import app.text.layout.ChipCheckedListenerHolder;
import app.wrapper.TaggedWrapper;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
   public final Chip chip;

   public CheckedChangeForwarder(Chip   chip) {
      this.chip = chip;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      Chip chip = this.chip;
      ChipCheckedListenerHolder holder = chip.p;
      if(holder != null) {
         // The holder must be a TaggedWrapper whose target is a ChipGroupStateManager; anything
         // else throws ClassCastException.
         TaggedWrapper wrapper = (TaggedWrapper)holder;
         ChipGroupStateManager chipgroupstatemanager = (ChipGroupStateManager)wrapper.target;
         // onCheckedStateChanged runs only when check or uncheck returns true; unchecking passes
         // the manager's selectionRequired flag.
         if(isChecked ? chipgroupstatemanager.check(chip) : chipgroupstatemanager.uncheck(chip, chipgroupstatemanager.selectionRequired))
            chipgroupstatemanager.onCheckedStateChanged();

      }

      // The chip's own listener always runs, whether or not a group holder exists, and only after
      // the group bookkeeping.
      CompoundButton.OnCheckedChangeListener listener = chip.o;
      if(listener != null)
         listener.onCheckedChanged(buttonView, isChecked);

   }
}

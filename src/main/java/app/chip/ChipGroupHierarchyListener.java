/*
 * Keeps a chip group's selection state in step with its children. When a Chip is added directly to
 * the group, it gets an id if it has none, it is stored in the state manager by id, it is recorded
 * as checked if it already is, and it gets an internal checked-change listener that wraps the
 * manager. Removing the chip clears that listener and both entries. Every add and remove event,
 * for any child, is then passed on to previousListener when one is set.
 */
package app.chip;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.y0_2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

import app.selection.ChipGroupStateManager;
import app.text.layout.ChipCheckable;
import app.wrapper.TaggedWrapper;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
   /**
    * Optional downstream listener, called after this class's own handling so that setting this one
    * does not silence it.
    */
   public ViewGroup.OnHierarchyChangeListener previousListener;
   public final ChipGroup group;

   public ChipGroupHierarchyListener(ChipGroup chipGroup) {
      this.group = chipGroup;
   }

   @Override
   public final void onChildViewAdded(View parent, View child) {
      ChipGroup chipGroup = this.group;
      if(parent == chipGroup && child instanceof Chip) {
         // Ids are the keys of the manager's map, so a chip with View.NO_ID (-1) first gets a
         // generated unique id.
         if(child.getId() == -1) {
            WeakHashMap viewMap = y0_2.a;
            child.setId(View.generateViewId());
         }

         ChipGroupStateManager manager = chipGroup.n;
         Chip chip = (Chip)child;
         ((HashMap)manager.checkablesById).put(Integer.valueOf(chip.getId()), chip);
         // A chip that is already checked is recorded now, because the listener installed below
         // only reports later changes.
         if(chip.isChecked()) {
            manager.check(chip);
         }

         // CheckedChangeForwarder casts this holder back to TaggedWrapper and its target to the
         // manager, so both sides must agree on this shape.
         chip.setInternalOnCheckedChangeListener(new TaggedWrapper(manager, 26));
      }

      // Chained for every child, including views that are not chips and events from other parents.
      ViewGroup.OnHierarchyChangeListener listener = this.previousListener;
      if(listener != null) {
         listener.onChildViewAdded(parent, child);
      }

   }

   @Override
   public final void onChildViewRemoved(View parent, View child) {
      ChipGroup chipGroup = this.group;
      if(parent == chipGroup && child instanceof Chip) {
         ChipGroupStateManager manager = chipGroup.n;
         ChipCheckable checkable = (Chip)child;
         // Detaching the listener first stops a removed chip from changing this group's state; its
         // id is then dropped from both the id map and the checked set.
         checkable.setInternalOnCheckedChangeListener(null);
         ((HashMap)manager.checkablesById).remove(Integer.valueOf(checkable.getId()));
         ((HashSet)manager.checkedIds).remove(checkable.getId());
      }

      ViewGroup.OnHierarchyChangeListener listener = this.previousListener;
      if(listener != null) {
         listener.onChildViewRemoved(parent, child);
      }

   }
}

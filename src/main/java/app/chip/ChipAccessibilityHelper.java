/*
 * Exposes a chip to accessibility services as virtual views: id 0 for the chip body and id 1 for
 * its close icon. getVisibleVirtualViews decides which ids exist, and onPopulateNodeForVirtualView
 * fills each node. The close icon gets a content description, its own bounds, a click action and
 * the chip's enabled state. Every other id gets an empty description and the Chip.D bounds.
 */
package app.chip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import eu.calvelio.taxi_tablet.R;

import java.util.ArrayList;

import app.accessibility.AccessibilityActionCompat;
import app.accessibility.AccessibilityNodeInfoCompat;
import app.widget.ExploreByTouchHelper;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
   public final Chip chip;

   /**
    * The chip given to the base helper as host and the chip read for state come from separate
    * arguments.
    */
   public ChipAccessibilityHelper(Chip view, Chip icon) {
      super(icon);
      this.chip = view;
   }

   @Override
   public final void getVisibleVirtualViews(ArrayList arrayList) {
      // Id 0 is listed every time, so the chip body stays reachable even when the close icon is
      // hidden.
      arrayList.add(Integer.valueOf(0));
      Chip chip = this.chip;
      Rect emptyBounds = Chip.D;
      // The close icon is exposed as virtual view 1 only when it is shown and clickable
      if(chip.c()) {
         ChipDrawable drawable = chip.k;
         if(drawable != null && drawable.closeIconVisible && chip.n != null)
            arrayList.add(Integer.valueOf(1));
      }
   }

   @Override
   public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat compat) {
      AccessibilityNodeInfo info;
      if(virtualViewId == 1) {
         Chip chip = this.chip;
         CharSequence description = chip.getCloseIconContentDescription();
         // A description set on the close icon takes priority; otherwise one is built from the
         // chip's text and a string resource.
         if(description != null) {
            info = compat.info;
            info.setContentDescription(description);
         } else {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            boolean emptyText = true;
            // Null or empty text is passed as an empty string, and trim() then drops whitespace
            // left at either end of the filled template.
            if(!TextUtils.isEmpty(text))
               emptyText = false;

            text = context.getString(R.string.mtrl_chip_close_icon_content_description, emptyText?"":text).trim();
            info = compat.info;
            info.setContentDescription(text);
         }

         Rect bounds = Chip.a(chip);
         info = compat.info;
         info.setBoundsInParent(bounds);
         // ACTION_CLICK lets accessibility services activate the close icon, and the enabled flag
         // follows the chip, so a disabled chip reports a disabled icon.
         compat.addAction(AccessibilityActionCompat.ACTION_CLICK);
         info = compat.info;
         info.setEnabled(chip.isEnabled());
      } else {
         info = compat.info;
         info.setContentDescription("");
         info = compat.info;
         info.setBoundsInParent(Chip.D);
      }

   }
}

/*
 * Margin layout params for chip containers, built from a size, from XML attributes, or by copying
 * existing params.
 */
package app.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ChipLayoutParams extends ViewGroup.MarginLayoutParams {
   public ChipLayoutParams(int width, int height) {
      super(width, height);
   }

   public ChipLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Copying plain LayoutParams keeps width and height but starts every margin at zero.
    */
   public ChipLayoutParams(ViewGroup.LayoutParams p) {
      super(p);
   }
}

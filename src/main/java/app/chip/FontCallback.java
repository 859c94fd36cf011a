/*
 * Font-loading callback whose behaviour depends on kind. Kind 0 targets a Chip: when a font
 * arrives it re-applies the chip's text, then asks for layout and a redraw, and a failed load does
 * nothing. Any other kind targets a TextDrawableState: on failure, or on a font that arrives
 * asynchronously, it marks the state dirty and notifies the FontListener it refers to, if that
 * listener is still present.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.font.FlowStates;
import app.text.layout.FontListener;
import app.text.layout.TextDrawableState;

public final class FontCallback extends FlowStates {
   /**
    * 0 means target is a Chip; any other value means target is a TextDrawableState.
    */
   public final int kind;
   public final Object target;

   public FontCallback(Object target, int type) {
      super(0);
      this.kind = type;
      this.target = target;
   }

   private final void reset(int i) {
   }

   @Override
   public final void onFontRetrievalFailed(int reason) {
      switch(this.kind) {
         case 0:
            break;
         default:
            TextDrawableState s =  (TextDrawableState)this.target;
            s.dirty = true;
            // The listener is held by reference and may be gone, in which case only the dirty flag
            // changes.
            FontListener fl = (FontListener) s.viewRef.get();
            if(fl != null)
               fl.onFontChanged();
      }
   }

   @Override
   public final void onFontRetrieved(Typeface face, boolean synchronous) {
      switch(this.kind) {
         case 0:
            Chip chip =  (Chip)this.target;
            ChipDrawable backend = chip.k;
            // Both branches set the text again: the drawable's own text when it draws text,
            // otherwise the chip's current text.
            if(backend.shouldDrawText) {
               CharSequence newText = backend.text;
               chip.setText(newText);
            } else
               chip.setText(chip.getText());

            chip.requestLayout();
            chip.invalidate();
            break;
         default:
            // Only fonts that arrive asynchronously mark the state dirty and notify; a synchronous
            // result changes nothing here.
            if (!synchronous) {
               TextDrawableState s =  (TextDrawableState)this.target;
               s.dirty = true;
               FontListener fl = (FontListener) s.viewRef.get();
               if(fl != null)
                  fl.onFontChanged();
            }


      }

   }

}

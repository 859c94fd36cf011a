/*
 * Keeps a TextPaint for a view, caches its measured text width, and applies a StateDrawable's text
 * appearance to that paint. setDrawable prepares and applies the drawable, marks the cached width
 * stale, and tells the weakly held FontListener to refresh. measureText measures again only after
 * such a change.
 */
package app.text.layout;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import app.chip.FontCallback;
import v4.StateDrawable;

// Holds a text paint, caches the measured text width and applies a new appearance to the paint.
public final class TextDrawableState {
    public final FontCallback callback;
    public StateDrawable drawable;
    public final TextPaint paint;
    public float measuredWidth;
    public WeakReference viewRef; // weak reference to the listener
    public boolean dirty;

    public TextDrawableState(FontListener view) {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.callback = new FontCallback(this, 1);
        // Starts dirty, so the first measureText call always measures.
        this.dirty = true;
        this.viewRef = new WeakReference<FontListener>(null);

        this.viewRef = new WeakReference<>(view);
    }



    /**
     * While not dirty, the cached width comes back whatever input is passed, so a different string
     * is measured only after setDrawable sets dirty again; a null input measures as 0.
     */
    public float measureText(String input) {
        // Only re-measure if a change has been flagged
        if (!this.dirty) {
            return this.measuredWidth;
        }

        float width;

        if (input == null) {
            width = 0f;
        } else {
            width = this.paint.measureText((CharSequence) input, 0, input.length());
        }

        this.measuredWidth = width;
        this.dirty = false;
        return width;
    }

    public void setDrawable(StateDrawable newDrawable, Context context) {
        // Passing the drawable already held does nothing, not even a notification; passing null
        // clears the field and still notifies the listener without marking dirty.
        if (this.drawable != newDrawable) {
            this.drawable = newDrawable;

            if (newDrawable != null) {
                TextPaint targetPaint = this.paint;
                FontCallback fontCallback = this.callback;
                
                newDrawable.prepare(context, targetPaint, fontCallback);

                // The listener's drawable state is copied to the paint between prepare and apply,
                // so apply sees the view's current state.
                FontListener listener = (FontListener)viewRef.get();
                if (listener != null) {
                    targetPaint.drawableState = (listener).getState();
                }

                newDrawable.apply(context, targetPaint, fontCallback);
                this.dirty = true;
            }

            // Notify the listener
            FontListener listener = (FontListener)viewRef.get();
            if (listener != null) {
                listener.onTextAppearanceChanged();
                // Re-apply state to ensure it's synced
                listener.onStateChange(listener.getState());
            }
        }
    }
}

/*
 * Builds a context carrying the overlay theme named by materialThemeOverlay, taken from the given
 * attributes and default style. When there is no overlay, or the context is already a
 * ContextThemeWrapper with that theme, the context is returned unchanged. Otherwise the context is
 * wrapped with the overlay, and any theme set on the view itself is reapplied on top.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import eu.calvelio.taxi_tablet.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlays {

    public static final int[] themeAttrs = new int[] {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = new int[] {R.attr.materialThemeOverlay};

    /**
     * Wraps the context with the theme overlay given by materialThemeOverlay, unless the
     * context already carries that overlay.
     */
    public static Context createOverlayContext(Context context, AttributeSet attrs, int i, int i2) {
        Context wrapper;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, overlayAttrs, i, i2);
        // A resource id of 0 means no overlay was set.
        int n = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean z = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == n;
        if (n != 0 && !z) {
            ContextThemeWrapper ctw = new ContextThemeWrapper(context, n);
            TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
            int n2 = ta.getResourceId(0, 0);
            int n3 = ta.getResourceId(1, 0);
            ta.recycle();
            // android:theme takes precedence; the app theme is used only when android:theme is
            // absent.
            if (n2 == 0) {
                n2 = n3;
            }
            if (n2 != 0) {
                // Applied with force so the view's own theme values override the overlay's.
                ctw.getTheme().applyStyle(n2, true);
            }
            wrapper = ctw;
        } else {
            wrapper = context;
        }
        return wrapper;
    }
}

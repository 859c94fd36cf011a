/*
 * Describes a view-backed surface that reports its size and readiness and accepts a bitmap or
 * drawable.
 */
package app.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface ViewSurface {
    boolean isReady();
    int getWidth();
    int getHeight();
    int getId();
    int getCount();
    View getView();
    boolean applyBitmap(Bitmap bitmap);
    boolean applyDrawable(Drawable drawable);
}

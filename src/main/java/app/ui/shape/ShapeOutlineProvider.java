/*
 * Supplies a ShapeableImageView's outline. While the view's r is set, it builds q from r once,
 * sizes q to the view's k bounds rounded to whole pixels, and lets q fill in the outline.
 */
package app.ui.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import drawable.PaymentAmountAction;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

    public final Rect rect = new Rect();

    public final ShapeableImageView view;

    public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
        this.view = shapeableImageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.view;
        // With r null the outline is left untouched.
        if (shapeableImageView.r == null) {
            return;
        }
        if (shapeableImageView.q == null) {
            shapeableImageView.q = new PaymentAmountAction(shapeableImageView.r);
        }
        // round maps each edge to the nearest integer, so 0.4 to 10.6 becomes 0 to 11. The same
        // Rect is reused on every call.
        RectF bounds = shapeableImageView.k;
        bounds.round(this.rect);
        shapeableImageView.q.setBounds(this.rect);
        shapeableImageView.q.getOutline(outline);
    }
}

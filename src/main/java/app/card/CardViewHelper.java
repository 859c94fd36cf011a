/*
 * Wraps a MaterialCardView to build and refresh its background, foreground, ripple and
 * checked-icon drawables from one shape model. The constructor reads the card style, builds the
 * shape model and pushes it to every shape through setShapeAppearance, which later calls must use
 * so all shapes stay in step. Padding and inset sizes come from the card's max elevation and
 * compat-padding and corner-overlap flags, plus a corner inset that getMaxCornerInset derives from
 * the model. createCheckedLayer lazily builds the layered foreground, and setCheckedIcon and
 * updateCheckedLayerInsets then edit its third layer.
 */
package app.card;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.core.view.y0_2;

import com.google.android.material.card.MaterialCardView;

import eu.calvelio.taxi_tablet.R;

import java.util.WeakHashMap;

import app.holder.TaggedHolder;
import app.util2.AppUtils;
import resource.ids.StyleableIds;
import app.util3.d_2;
import app.util3.g_2;
import app.util3.i;
import app.util3.j_2;
import app.util3.k_2;

public final class CardViewHelper {
    /**
     * Used to turn a corner size into the distance between the corner's 45-degree point and the
     * card edge.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));
    /**
     * Created only on API 28 and below, so it is null on newer platforms and setCheckedIcon(null)
     * then stores null.
     */
    public static final ColorDrawable TRANSPARENT_DRAWABLE = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    public final MaterialCardView cardView;
    /**
     * Base rectangle that updateContentPadding shifts by the corner offset before copying it into
     * the card.
     */
    public final Rect contentBounds = new Rect();
    public int gravity;
    public int contentPadding;
    public int contentPaddingRight;
    public int contentPaddingBottom;
    public final g_2 backgroundShape;
    public final g_2 foregroundShape;
    public g_2 rippleShape;
    public k_2 shapeAppearanceModel;
    public Drawable foregroundDrawable;
    public Drawable checkedIconDrawable;
    public RippleDrawable rippleDrawable;
    public LayerDrawable checkedLayer;
    public ColorStateList rippleColor;
    public ColorStateList checkedIconTint;
    public ColorStateList strokeColor;
    /**
     * When true, updateBackgroundAndForeground leaves the card background untouched and only
     * replaces the foreground.
     */
    public boolean backgroundSet = false;
    public boolean needsForeground;

    public CardViewHelper(MaterialCardView cardView, AttributeSet attributeSet) {
        this.cardView = cardView;
        backgroundShape = new g_2(cardView.getContext(), attributeSet, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView);
        backgroundShape.j(cardView.getContext());
        backgroundShape.n();
        j_2 builder = backgroundShape.g.a.e();
        // The array must stay open until after setShapeAppearance, because it is recycled only at
        // the end.
        TypedArray a = cardView.getContext().obtainStyledAttributes(attributeSet, StyleableIds.rangeSliderAttrs, R.attr.materialCardViewStyle, R.style.CardView);
        // When attribute index 3 is present, its dimension is placed as a new y4.a_2 value in each
        // of the builder fields e, f, g and h.
        if (a.hasValue(3)) {
            float dimension = a.getDimension(3, 0.0F);
            builder.e = new y4.a_2(dimension);
            builder.f = new y4.a_2(dimension);
            builder.g = new y4.a_2(dimension);
            builder.h = new y4.a_2(dimension);
        }
        // Must be assigned before setShapeAppearance runs, so the foreground gets the same model
        // as the background.
        foregroundShape = new g_2();
        setShapeAppearance(builder.a());
        a.recycle();
    }

    /**
     * An i corner of size 10 gives 10 * (1 - 0.7071), about 2.93; a d_2 corner gives 5; any other
     * corner type gives 0.
     */
    public static float getEdgeInset(AppUtils corner, float size) {
        if (corner instanceof i) { return (float) (size * (1.0 - COS_45)); }
        if (corner instanceof d_2) { return size / 2.0F; }
        return 0.0F;
    }

    /**
     * Returns the largest of four insets, each pairing a field of shapeAppearanceModel with a size
     * read from backgroundShape, so padding clears the deepest corner.
     */
    public final float getMaxCornerInset() {
        AppUtils topLeft = shapeAppearanceModel.a;
        g_2 shape = backgroundShape;
        return Math.max(Math.max(getEdgeInset(topLeft, shape.h()), getEdgeInset(shapeAppearanceModel.b, shape.g.a.f.a(shape.g()))), Math.max(getEdgeInset(shapeAppearanceModel.c, shape.g.a.g.a(shape.g())), getEdgeInset(shapeAppearanceModel.d, shape.g.a.h.a(shape.g()))));
    }

    /**
     * Both parts are built lazily and kept: the ripple first, because the layer needs it, then the
     * layer with the checked icon at index 2, tagged with an id so setCheckedIcon can swap it
     * later.
     */
    public final LayerDrawable createCheckedLayer() {
        if (rippleDrawable == null) {
            rippleShape = new g_2(shapeAppearanceModel);
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
        }
        if (checkedLayer == null) {
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{this.rippleDrawable, foregroundShape, checkedIconDrawable});
            checkedLayer = layerDrawable;
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return checkedLayer;
    }

    /**
     * With compat padding, the vertical inset is ceil(maxElevation * 1.5 + cornerInset) and the
     * horizontal one is ceil(maxElevation + cornerInset); for elevation 4 and no corner inset that
     * gives 4 and 6. Without compat padding both are 0.
     */
    public final ShadowDrawable wrapWithInsets(Drawable child) {
        MaterialCardView card = cardView;
        int w = 0;
        int h = 0;
        if (card.getUseCompatPadding()) {
            h = (int) Math.ceil((card.getMaxCardElevation() * 1.5F + (shouldAddCornerPadding() ? getMaxCornerInset() : 0.0F)));
            w =  (int) Math.ceil((card.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxCornerInset() : 0.0F)));
        }
        return new ShadowDrawable(child, w, h, w, h);
    }

    /**
     * Does nothing until createCheckedLayer has run. The compat margins are the wrapWithInsets
     * values doubled, so both sides of the card are covered.
     */
    public final void updateCheckedLayerInsets(int width, int height) {
        if (checkedLayer != null) {
            MaterialCardView card = cardView;
            int checkedIconMarginHorizontal = 0;
            int checkedIconMarginVertical = 0;
            if (card.getUseCompatPadding()) {
                checkedIconMarginHorizontal = (int) Math.ceil((card.getMaxCardElevation() + (shouldAddCornerPadding() ? getMaxCornerInset() : 0.0F)) * 2.0F);
                checkedIconMarginVertical = (int) Math.ceil((card.getMaxCardElevation() * 1.5F + (shouldAddCornerPadding() ? getMaxCornerInset() : 0.0F)) * 2.0F);
            }
            int checkedIconMarginHorizontal2 = 0;
            // Without END gravity, width 100, padding 8, right padding 8 and no margin give a left
            // inset of 8 and a right inset of 100 - 8 - 8 = 84; END swaps the two.
            if ((Gravity.END & gravity) == Gravity.END) {
                checkedIconMarginHorizontal2 = width - contentPadding - contentPaddingRight - checkedIconMarginHorizontal;
            } else {
                checkedIconMarginHorizontal2 = contentPadding;
            }
            int checkedIconMarginVertical2 = 0;
            // 80 is Gravity.BOTTOM; with it the icon's bottom inset is contentPadding and its top
            // inset is the remaining height, otherwise the reverse.
            if ((gravity & 80) == 80) {
                checkedIconMarginVertical2 = contentPadding;
            } else {
                checkedIconMarginVertical2 = height - contentPadding - contentPaddingRight - checkedIconMarginVertical;
            }
            int checkedIconMarginHorizontal3 = 0;
            if ((gravity & Gravity.END) == Gravity.END) {
                checkedIconMarginHorizontal3 = contentPadding;
            } else {
                checkedIconMarginHorizontal3 = width - contentPadding - contentPaddingRight - checkedIconMarginHorizontal;
            }
            int checkedIconMarginVertical3 = 0;
            if ((gravity & 80) == 80) {
                checkedIconMarginVertical3 = height - contentPadding - contentPaddingRight - checkedIconMarginVertical;
            } else {
                checkedIconMarginVertical3 = contentPadding;
            }
            WeakHashMap viewMap = y0_2.a;
            // Mirror the horizontal insets for right-to-left layouts
            if (card.getLayoutDirection() == 1) {
                int temp = checkedIconMarginHorizontal2;
                checkedIconMarginHorizontal2 = checkedIconMarginHorizontal3;
                checkedIconMarginHorizontal3 = temp;
            }
            // Arguments are left, top, right and bottom insets for the layer at index 2, the
            // checked icon.
            checkedLayer.setLayerInset(2, checkedIconMarginHorizontal2, checkedIconMarginVertical3, checkedIconMarginHorizontal3, checkedIconMarginVertical2);
        }
    }

    /**
     * The icon is mutated so tint and alpha changes stay local to this card. It starts fully
     * opaque when cardView.p is true and fully transparent otherwise.
     */
    public final void setCheckedIcon(Drawable checkedIcon) {
        if (checkedIcon != null) {
            checkedIconDrawable = checkedIcon.mutate();
            checkedIconDrawable.setTintList(checkedIconTint);
            boolean checked = cardView.p;
            Drawable drawable = checkedIconDrawable;
            if (drawable != null) {
                drawable.setAlpha(checked ? 255 : 0);
            }
        } else {
            checkedIconDrawable = TRANSPARENT_DRAWABLE;
        }
        // If the layer is not built yet, the icon is only stored and createCheckedLayer picks it
        // up.
        LayerDrawable layerDrawable = checkedLayer;
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, checkedIconDrawable);
        }
    }

    /**
     * B on backgroundShape is recomputed from the new model on every call. rippleShape stays null,
     * and is skipped, until createCheckedLayer builds it.
     */
    public final void setShapeAppearance(k_2 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        g_2 drawable = backgroundShape;
        drawable.setShapeAppearanceModel(shapeAppearanceModel);
        drawable.B = !drawable.g.a.d(drawable.g());
        g_2 drawable2 = foregroundShape;
        if (drawable2 != null) {
            drawable2.setShapeAppearanceModel(shapeAppearanceModel);
        }
        g_2 drawable3 = rippleShape;
        if (drawable3 != null) {
            drawable3.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * True only when corner overlap is prevented, useCompatPadding is on, and the d check on
     * backgroundShape's model passes.
     */
    public final boolean shouldAddCornerPadding() {
        MaterialCardView card = cardView;
        if (card.getPreventCornerOverlap()) {
            g_2 drawable = backgroundShape;
            if (drawable.g.a.d(drawable.g()) && card.getUseCompatPadding()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: with a corner inset of 5, a card radius of 10 and both flags on, the overlap is
     * about 2.93 and the offset is (int) 2.07 = 2, added to every side of contentBounds.
     */
    public final void updateContentPadding() {
        float cornerInset = 0.0F;
        MaterialCardView card = cardView;
        g_2 drawable = backgroundShape;
        if ((!card.getPreventCornerOverlap() || drawable.g.a.d(drawable.g())) && !shouldAddCornerPadding()) {
            cornerInset = 0.0F;
        } else {
            cornerInset = getMaxCornerInset();
        }
        float cornerOverlap = 0.0F;
        if (card.getPreventCornerOverlap() && card.getUseCompatPadding()) {
            cornerOverlap = (float) (card.getCardViewRadius() * (1.0 - COS_45));
        }
        // The cast truncates toward zero, so a result between -1 and 1 gives no offset.
        int offset = (int) (cornerInset - cornerOverlap);
        card.i.set(contentBounds.left + offset, contentBounds.top + offset, contentBounds.right + offset, contentBounds.bottom + offset);
        TaggedHolder holder = card.k;
        r.a_2 cardView = (r.a_2) holder.second;
        // Without compat padding the holder gets zero insets and the r.c_2 sizes are skipped.
        if (!cardView.getUseCompatPadding()) {
            holder.setBoundsWithInsets(0, 0, 0, 0);
            return;
        }
        r.b_2 shadowDrawable = (r.b_2) ((Drawable) holder.first);
        float cornerRadius = shadowDrawable.e;
        float radius = shadowDrawable.a;
        // Both offsets are rounded up to whole pixels and applied to opposite sides equally.
        int hOffset = (int) Math.ceil(r.c_2.a(cornerRadius, radius, cardView.getPreventCornerOverlap()));
        int vOffset = (int) Math.ceil(r.c_2.b(cornerRadius, radius, cardView.getPreventCornerOverlap()));
        holder.setBoundsWithInsets(hOffset, vOffset, hOffset, vOffset);
    }

    /**
     * The foreground is wrapped again on every call so its insets follow the current elevation and
     * corner settings.
     */
    public final void updateBackgroundAndForeground() {
        MaterialCardView card = cardView;
        if (!backgroundSet) {
            card.setBackgroundInternal(wrapWithInsets(backgroundShape));
        }
        card.setForeground(wrapWithInsets(foregroundDrawable));
    }
}

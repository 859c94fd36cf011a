/*
 * Builds and maintains the background drawable of a MaterialButton. The drawable is a
 * RippleDrawable whose content is an InsetDrawable around a two-layer LayerDrawable, with a
 * separate shape drawable as the ripple mask. rebuildBackground reads the shape, tint, stroke,
 * ripple colour, inset and elevation fields and installs the result on the button. getShapeLayer
 * and getTopLayerShape then reach back into that stack by fixed indices, so they assume exactly
 * the layering rebuildBackground creates. updateShapeAppearance and updateColors change the
 * existing layers in place, while updateInsets changes the inset fields and shifts the button's
 * padding by the change.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.core.view.y0_2;

import com.google.android.material.button.MaterialButton;

import eu.calvelio.taxi_tablet.R;

import java.util.WeakHashMap;

import app.util3.ShapeAppearance;
import app.util3.ShapeAppearanceTarget;
import app.util3.ShapedDrawable;
import app.util3.ShapedDrawableState;
import common.IconComposable;
import ui.colors.ColorStateUtils;

public final class ButtonBackgroundHelper {
    /**
     * updateInsets rebuilds the background only while this is false; the constructor starts it at
     * false.
     */
    public boolean hasBackground;
    public boolean isPressed;
    public boolean isToggleable;
    /**
     * Set by rebuildBackground and null until then; while it is null, both layer getters return
     * null and the update methods do nothing to drawables.
     */
    public RippleDrawable rippleBackground;
    public ShapeAppearance shapeAppearance;
    /**
     * Ripple mask recreated by every rebuild, sharing the same shape appearance as the two content
     * layers.
     */
    public ShapedDrawable maskShape;
    public final MaterialButton button;
    /**
     * Stroke colour and width copied onto the normal layer by both rebuildBackground and
     * updateColors; the width is also given to the surface layer's stroke.
     */
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ColorStateList rippleColor;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;
    /**
     * Insets for the InsetDrawable around both shape layers; updateInsets also reads the old top
     * and bottom values to compute the padding shift.
     */
    public int insetBottom;
    public int insetTop;
    public int insetLeft;
    public int insetRight;
    /**
     * Chooses the surface layer's stroke colour: the colorSurface attribute when true, colour 0
     * when false.
     */
    public boolean useSurfaceColor = false;
    public int cornerRadius;
    /**
     * Passed to applyElevation on the normal layer at the end of each rebuild.
     */
    public int elevation;

    /**
     * Stores only the button and the initial appearance; no drawable exists until
     * rebuildBackground runs.
     */
    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearance shapeAppearance) {
        hasBackground = false;
        isToggleable = false;
        isPressed = false;
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Returns the ripple's layer at index 2 when it has more than two layers, index 1 when it has
     * exactly two, and null otherwise. RippleDrawable places its content at index 0 and its mask
     * at index 1, so for the stack built here this yields maskShape. The cast throws
     * ClassCastException if that layer is not a ShapeAppearanceTarget.
     */
    public final ShapeAppearanceTarget getTopLayerShape() {
        if (rippleBackground != null && rippleBackground.getNumberOfLayers() > 1) {
            if (rippleBackground.getNumberOfLayers() > 2) {
                return (ShapeAppearanceTarget) rippleBackground.getDrawable(2);
            } else {
                return (ShapeAppearanceTarget) rippleBackground.getDrawable(1);
            }
        }
        return null;
    }

    /**
     * Unwraps ripple layer 0 as an InsetDrawable, then its inner LayerDrawable, and picks index 0
     * when surfaceLayer is true and 1 otherwise; given rebuildBackground's layer array, true
     * returns the surface-stroke layer and false the tinted normal layer. Only a null ripple or
     * one with no layers returns null; any other layout throws a cast or index exception.
     */
    public final ShapedDrawable getShapeLayer(boolean surfaceLayer) {
        LayerDrawable rippleDrawable = rippleBackground;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            return (ShapedDrawable) ((LayerDrawable) ((InsetDrawable) rippleBackground.getDrawable(0)).getDrawable()).getDrawable(!surfaceLayer ? 1 : 0);
        }
        return null;
    }


    /**
     * Stores the appearance first so the next rebuild uses it, then pushes it into whichever of
     * the normal, surface and top layers already exist, without building a new drawable.
     */
    public final void updateShapeAppearance(ShapeAppearance appearance) {
        shapeAppearance = appearance;
        if (getShapeLayer(false) != null) {
            getShapeLayer(false).setShapeAppearanceModel(appearance);
        }
        if (getShapeLayer(true) != null) {
            getShapeLayer(true).setShapeAppearanceModel(appearance);
        }
        if (getTopLayerShape() != null) {
            getTopLayerShape().setShapeAppearanceModel(appearance);
        }
    }

    public final void updateInsets(int top, int bottom) {
        WeakHashMap viewProperties = y0_2.a;
        // Padding is read before the background is rebuilt.
        MaterialButton button = this.button;
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        // Keep the old top and bottom insets before overwriting them, because the padding below is
        // shifted by new minus old.
        int startBottom = insetTop;
        int startTop = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        // New insets reach the InsetDrawable only through a rebuild, so while hasBackground is
        // true only the fields and padding change.
        if (!hasBackground) {
            rebuildBackground();
        }
        // Padding minus inset stays unchanged on each edge. Example: old insetTop 4, new top 10
        // and paddingTop 16 give a top padding of 22; old insetBottom 6, new bottom 2 and
        // paddingBottom 12 give 8.
        button.setPaddingRelative(paddingStart, paddingTop + top - startBottom, paddingEnd, paddingBottom + bottom - startTop);
    }

    /**
     * Creates every drawable anew on each call and drops the previous ones, so any change made
     * directly to old layers survives only if its source field was also updated, as
     * updateShapeAppearance does.
     */
    public final void rebuildBackground() {
        ShapedDrawable _normalConfig = new ShapedDrawable(shapeAppearance);
        MaterialButton _button = button;
        _normalConfig.attachContext(_button.getContext());
        _normalConfig.setTintList(backgroundTint);
        PorterDuff.Mode _mode = tintMode;
        // A null tintMode leaves the drawable's default tint mode in place.
        if (_mode != null) {
            _normalConfig.setTintMode(_mode);
        }
        float _rippleRadius = strokeWidth;
        ColorStateList _rippleColor = strokeColor;
        ShapedDrawableState rippleConfig = _normalConfig.state;
        // Here strokeWidth sets the stroke width, and below strokeColor sets the stroke colour.
        rippleConfig.strokeWidth = _rippleRadius;
        _normalConfig.invalidateSelf();
        // This is a reference comparison: onStateChange reruns only when a different list object
        // is assigned, so the stroke is redrawn for the drawable's current state.
        if (rippleConfig.strokeColor != _rippleColor) {
            rippleConfig.strokeColor = _rippleColor;
            _normalConfig.onStateChange(_normalConfig.getState());
        }
        ShapedDrawable _toggledConfig = new ShapedDrawable(shapeAppearance);
        // Colour 0 is fully transparent, so this layer's fill is invisible and only its stroke can
        // show.
        _toggledConfig.setTint(0);
        float _toggledRadius = strokeWidth;
        // The colour is resolved through IconComposable.resolveColor against the button at build
        // time; a later change to useSurfaceColor only takes effect on the next rebuild or
        // updateColors.
        int _toggledColor = useSurfaceColor ? IconComposable.resolveColor(R.attr.colorSurface, _button) : 0;
        ShapedDrawableState toggledConfig = _toggledConfig.state;
        toggledConfig.strokeWidth = _toggledRadius;
        _toggledConfig.invalidateSelf();
        ColorStateList _toggledStroke = ColorStateList.valueOf(_toggledColor);
        if (toggledConfig.strokeColor != _toggledStroke) {
            toggledConfig.strokeColor = _toggledStroke;
            _toggledConfig.onStateChange(_toggledConfig.getState());
        }

        maskShape = new ShapedDrawable(shapeAppearance);
        // -1 is the colour 0xFFFFFFFF, fully opaque; a ripple mask contributes only its alpha, so
        // the ripple is bounded by the whole shape.
        maskShape.setTint(-1);
        // The ripple colour list, after sanitize, becomes the ripple colour.
        ColorStateList _rippleBase = ColorStateUtils.sanitize(rippleColor);

        // Array order fixes the indices getShapeLayer depends on: index 0 is the surface-stroke
        // layer, drawn first, and index 1 is the normal layer drawn over it.
        Drawable[] _layers = {_toggledConfig, _normalConfig};
        LayerDrawable _layerBase = new LayerDrawable(_layers);
        int _insetLeft = insetLeft;
        int _insetTop = insetTop;
        int _insetRight = insetRight;
        int _insetBottom = insetBottom;

        // One InsetDrawable insets both shape layers together; its insets are fixed here, which is
        // why updateInsets has to rebuild to change them.
        InsetDrawable _insetLayer =
                new InsetDrawable(_layerBase, _insetLeft, _insetTop, _insetRight, _insetBottom);
        RippleDrawable radius = new RippleDrawable(_rippleBase, _insetLayer, this.maskShape);

        // The field must be assigned before getShapeLayer is called below, because that method
        // reads rippleBackground rather than the local drawable.
        rippleBackground = radius;
        _button.setInternalBackground(radius);
        ShapedDrawable mMaterialShapeDrawable = getShapeLayer(false);
        if (mMaterialShapeDrawable != null) {
            int _elevation = elevation;
            mMaterialShapeDrawable.applyElevation(_elevation);
        }
    }

    /**
     * Reapplies stroke width and colour to the layers already built, without a rebuild. It does
     * nothing before the first rebuild, and the surface layer is touched only when the normal
     * layer exists.
     */
    public final void updateColors() {
        ShapedDrawable _normalColors = getShapeLayer(false);
        ShapedDrawable _toggledColors = getShapeLayer(true);
        if (_normalColors != null) {
            float _rippleRadius = strokeWidth;
            ColorStateList _rippleColor = strokeColor;
            ShapedDrawableState _rippleConfig = _normalColors.state;
            _rippleConfig.strokeWidth = _rippleRadius;
            _normalColors.invalidateSelf();
            if (_rippleConfig.strokeColor != _rippleColor) {
                _rippleConfig.strokeColor = _rippleColor;
                _normalColors.onStateChange(_normalColors.getState());
            }
            if (_toggledColors != null) {
                float _toggledRadius = strokeWidth;
                int _toggledColor = useSurfaceColor ? IconComposable.resolveColor(R.attr.colorSurface, button) : 0;
                ShapedDrawableState _toggledConfig = _toggledColors.state;
                _toggledConfig.strokeWidth = _toggledRadius;
                _toggledColors.invalidateSelf();
                ColorStateList _toggledStroke = ColorStateList.valueOf(_toggledColor);

                if (_toggledConfig.strokeColor != _toggledStroke) {
                    _toggledConfig.strokeColor = _toggledStroke;
                    _toggledColors.onStateChange(_toggledColors.getState());
                }
            }
        }
    }
}

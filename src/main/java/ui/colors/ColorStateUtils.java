/*
 * Holds shared Android state-set arrays (pressed, selected plus pressed, selected, enabled plus
 * pressed) and sanitize, which turns a null ColorStateList into one that is transparent in every
 * state and otherwise returns the list it was given.
 */
package ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

public abstract class ColorStateUtils {
    public static final int[] statePressed = {android.R.attr.state_pressed};

    public static final int[] selectedPressed = {android.R.attr.state_selected, android.R.attr.state_pressed};

    public static final int[] stateSelected = {android.R.attr.state_selected};

    public static final int[] enabledPressed = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    /**
     * Callers can rely on a non-null result; a non-null argument comes back as the same object,
     * not a copy.
     */
    public static ColorStateList sanitize(ColorStateList colorStateList) {
        if (colorStateList != null) {
            int defaultColor = colorStateList.getDefaultColor();
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(defaultColor) == 0) {
                int alphaColor = colorStateList.getColorForState(enabledPressed, 0);
                Color.alpha(alphaColor);
            }
        } else {
            // Color int 0 has alpha 0, so the replacement draws nothing whatever the view state.
            colorStateList = ColorStateList.valueOf(0);
        }
        return colorStateList;
    }
}

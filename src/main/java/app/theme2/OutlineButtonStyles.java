/*
 * A shared ColorPalette for outline buttons whose container color equals its second base color,
 * with white content and the same disabled container and content colors as DefaultButtonStyles.
 */
package app.theme2;

import androidx.compose.ui.graphics.ColorKt;

public abstract class OutlineButtonStyles {

    public static final ColorPalette style = new ColorPalette(
            ColorKt.Color(0xFF504D4DL),
            ColorKt.Color(0xFFE91E63L),
            ColorKt.Color(0xFFBDB1B6L),
            // Button colors
            ColorPalette.buttonColors(
                    // Container color
                    ColorKt.Color(0xFFE91E63L),
                    // Content color
                    ColorKt.Color(0xFFFFFFFFL),
                    // Disabled container color
                    ColorKt.Color(0xFF46373DL),
                    // Disabled content color
                    ColorKt.Color(0xFFFFFFFFL)),
            // Default-argument mask
            1048532
    );

}

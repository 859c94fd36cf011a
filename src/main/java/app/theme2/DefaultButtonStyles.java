/*
 * A shared ColorPalette for default buttons: three base colors, then button colors with a black
 * container and white content, and a separate disabled container color with white disabled
 * content; the trailing integer is the palette's default-argument mask.
 */
package app.theme2;

import androidx.compose.ui.graphics.ColorKt;

public abstract class DefaultButtonStyles {

    public static final ColorPalette style = new ColorPalette(
            ColorKt.Color(0xFF1F1F1FL),
            ColorKt.Color(0xFF000000L),
            ColorKt.Color(0xFF5D5D5DL),
            // Button colors
            ColorPalette.buttonColors(
                    // Container color
                    ColorKt.Color(0xFF000000L),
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

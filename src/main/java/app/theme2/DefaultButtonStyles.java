package app.theme2;

import androidx.compose.material3.ButtonColors;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public abstract class DefaultButtonStyles {

    /**
     * Colors are 0xAARRGGBB with alpha FF, so all are fully opaque.
     */
    public static final ColorPalette style = new ColorPalette(
            ColorKt.Color(0xFF1F1F1FL),
            ColorKt.Color(0xFF000000L),
            ColorKt.Color(0xFF5D5D5DL),
            // Button colors
            new ButtonColors(
                    // Container color
                    ColorKt.Color(0xFF000000L),
                    // Content color
                    Color.Companion.getWhite_0d7_KjU(),
                    // Disabled container color
                    ColorKt.Color(0xFF46373DL),
                    // Disabled content color
                    Color.Companion.getWhite_0d7_KjU(),
                    null),
            // Default-argument mask
            1048532
    );

}

package app.theme2;

import androidx.compose.material3.ButtonColors;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public abstract class SecondaryButtonStyles {

    /**
     * Colors are 0xAARRGGBB with alpha FF, so all are fully opaque.
     */
    public static final ColorPalette style = new ColorPalette(
            0L,
            ColorKt.Color(0xFF4CAF50L),
            0L,
            // Button colors
            new ButtonColors(
                    // Container color
                    ColorKt.Color(0xFF4CAF50L),
                    // Content color
                    Color.Companion.getWhite_0d7_KjU(),
                    // Disabled container color
                    ColorKt.Color(0xFF3D463DL),
                    // Disabled content color
                    Color.Companion.getWhite_0d7_KjU(),
                    null),
            // Default-argument mask
            1048541
    );
}

package app.theme2;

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
            ColorPalette.buttonColors(
                    // Container color
                    ColorKt.Color(0xFF4CAF50L),
                    // Content color
                    ColorKt.Color(0xFFFFFFFFL),
                    // Disabled container color
                    ColorKt.Color(0xFF3D463DL),
                    // Disabled content color
                    ColorKt.Color(0xFFFFFFFFL)),
            // Default-argument mask
            1048541
    );
}

/*
 * A ColorPalette with zero for each base color, null button colors and its own default-argument
 * mask.
 */
package app.theme2;

public abstract class EmptyButtonStyles {

    public static final ColorPalette style = new ColorPalette(
            0L,
            0L,
            0L,
            null,
            // Default-argument mask
            1048575
    );

}

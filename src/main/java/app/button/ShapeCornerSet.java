package app.button;

import app.util3.Corner;
import app.util3.FixedCorner;

public final class ShapeCornerSet {
    public static final FixedCorner ZERO_CORNER = new FixedCorner(0.0f);
    public final Corner bottomLeft;
    public final Corner bottomRight;
    public final Corner topLeft;
    public final Corner topRight;

    /**
     * The parameter order (topLeft, bottomRight, topRight, bottomLeft) differs from the field
     * order, so callers must follow it.
     */
    public ShapeCornerSet(Corner topLeft, Corner bottomRight, Corner topRight, Corner bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}

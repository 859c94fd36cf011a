/*
 * A stateless printer element: every Image equals every other, and hashCode and toString are built
 * only from fixed values.
 */
package app.printer;

import eu.calvelio.taxi_tablet.R;

public final class Image extends Element {
    public Image() {
        super();
        Alignment2 defaultAlign = Alignment2.LEFT;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Image)) return false;
        Alignment2 defaultAlign = Alignment2.LEFT;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the logo resource id and the CENTER alignment with the usual multiply-by-31
        // step, so every instance hashes alike, as equals requires.
        int result = Integer.hashCode(R.drawable.logo);
        result = 31 * result + Alignment2.CENTER.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Image(resource=2131230935, align=" + Alignment2.CENTER + ')';
    }
}

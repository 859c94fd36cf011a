/*
 * Gives each button size a margin and a corner radius as dimension resource ids, for callers to
 * resolve.
 */
package app.amount;

import eu.calvelio.taxi_tablet.R;

public enum ButtonSize {
    GIGA(R.dimen.button_margin_giga, R.dimen.circuit_ui_button_corner_radius),
    KILO(R.dimen.button_margin_kilo, R.dimen.circuit_ui_button_corner_radius_kilo);

    public final int cornerRadius;
    public final int margin;

    /**
     * Arguments run margin first, then corner radius.
     */
    private ButtonSize(int margin, int cornerRadius) {
        this.margin = margin;
        this.cornerRadius = cornerRadius;
    }
}

/*
 * Pairs each button style, primary or secondary on a green or yellow surface, with a text color
 * resource id and a background drawable id.
 */
package app.amount;

import eu.calvelio.taxi_tablet.R;

public enum ButtonStyle {
    PRIMARY_ON_GREEN(R.color.sumup_btn_primary_on_green_text, R.drawable.sumup_btn_primary_on_green_background),
    PRIMARY_ON_YELLOW(R.color.sumup_btn_primary_on_yellow_text, R.drawable.sumup_btn_primary_on_yellow_background),
    SECONDARY_ON_GREEN(R.color.sumup_btn_secondary_on_green_text, R.drawable.sumup_btn_secondary_on_green_background),
    SECONDARY_ON_YELLOW(R.color.sumup_btn_secondary_on_yellow_text, R.drawable.sumup_btn_secondary_on_yellow_background);

    public final int backgroundRes;
    public final int textColor;

    /**
     * Arguments come text color first and background second, as in each constant above.
     */
    private ButtonStyle(int textColor, int backgroundRes) {
        this.textColor = textColor;
        this.backgroundRes = backgroundRes;
    }
}

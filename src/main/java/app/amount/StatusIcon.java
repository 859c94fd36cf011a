/*
 * Maps each status to a numeric code and a drawable resource id; the codes run 0 to 7 in
 * declaration order, so each code equals the constant's ordinal().
 */
package app.amount;

import eu.calvelio.taxi_tablet.R;

public enum StatusIcon {
    Alert(0, R.drawable.sumup_ic_alert_16),
    Confirm(1, R.drawable.sumup_ic_confirm_16),
    Notify(2, R.drawable.sumup_ic_notify_16),
    PaidOut(3, R.drawable.sumup_ic_paid_out_16),
    Refunded(4, R.drawable.sumup_ic_refunded_16),
    Time(5, R.drawable.sumup_ic_time_16),
    Info(6, R.drawable.sumup_ic_info_16),
    Transit(7, R.drawable.sumup_ic_transit_16);

    public final int code;
    public final int iconRes;

    StatusIcon(int code, int iconRes) {
        this.code = code;
        this.iconRes = iconRes;
    }
}

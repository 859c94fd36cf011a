// Stand-in for the card-payment SDK's TimeUtils (base common util), which is not part of this
// source tree. Only the members the tree calls.
package com.fenvevo.base.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** A time in ms since the epoch as GMT text, e.g. "2024-05-01 13:45:07". */
    public static String getGMTDateAndTime(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(timeMillis));
    }
}

package app.model;

import p1.d_2;

public final class BufferedPriceSetting extends SettingBase {

    /**
     * Shared instance; the buffered price defaults to 0L, a Long.
     */
    public static final BufferedPriceSetting instance = new BufferedPriceSetting(new d_2(
            "buffered_price"), 0L);

    public BufferedPriceSetting(final d_2 key, final Object defaultValue) {

        super(key, defaultValue);
    }
}

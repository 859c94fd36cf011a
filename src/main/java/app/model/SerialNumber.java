package app.model;

import app.util.ExtensionsKt;

import p1.d_2;

/**
 * Text setting; like the other string settings, its key comes from ExtensionsKt.stringKey.
 */
public final class SerialNumber extends SettingBase {

    // Properties

    public static final SerialNumber DEFAULT = new SerialNumber(ExtensionsKt.stringKey("serialnumber"), "");

    // Initialization

    public SerialNumber(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}

package app.model;

import app.util.ExtensionsKt;

import p1.d_2;

/**
 * Stored as text starting at STOPPED; its key is built with ExtensionsKt.stringKey.
 */
public final class DriveState extends SettingBase {

    // Properties

    public static final DriveState DEFAULT = new DriveState(ExtensionsKt.stringKey("state"), "STOPPED");

    // Initialization

    public DriveState(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}

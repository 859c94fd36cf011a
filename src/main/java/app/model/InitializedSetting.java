/*
 * Supplies a shared runtime setting under the key "initialized" with default false; it is the
 * first entry of SettingBase.all.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class InitializedSetting extends SettingBase {

    public static final InitializedSetting instance = new InitializedSetting(
            new Preferences.Key("initialized"), Boolean.FALSE);

    public InitializedSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}

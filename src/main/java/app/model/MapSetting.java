package app.model;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/** The address of the map page that the map screen loads (TemporaryMap, TemporaryMapLambda). */
public final class MapSetting extends ConfigSetting {

    public static final MapSetting instance = new MapSetting(
            PreferencesKeys.stringKey("map"), "https://map.example/map.php");

    public MapSetting(final Preferences.Key key, final Object defaultValue) {

        super(key, defaultValue);
    }
}

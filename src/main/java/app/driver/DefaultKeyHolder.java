package app.driver;

/** A preference key together with its default value. */
public interface DefaultKeyHolder {
    Object getDefault();

    androidx.datastore.preferences.core.Preferences.Key getKey();
}

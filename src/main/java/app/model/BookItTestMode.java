/*
 * Binds the preferences key book_it_test_mode to a ConfigSetting; the shared DEFAULT instance
 * carries false as its default value.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class BookItTestMode extends ConfigSetting {

    // Properties

    public static final BookItTestMode DEFAULT = new BookItTestMode(new Preferences.Key("book_it_test_mode"), false);

    // Initialization

    public BookItTestMode(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}

/*
 * ConfigSetting for the preferences key book_it_test_no; its DEFAULT instance carries a boxed
 * Integer 0 as the default, not a Long.
 */
package app.model;

import androidx.datastore.preferences.core.Preferences;

public final class BookItTestNumber extends ConfigSetting {

    // Properties

    public static final BookItTestNumber DEFAULT = new BookItTestNumber(new Preferences.Key("book_it_test_no"), 0);

    // Initialization

    public BookItTestNumber(Preferences.Key key, Object defaultValue) {
        super(key, defaultValue);
    }
}

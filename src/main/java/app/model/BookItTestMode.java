package app.model;

import p1.d_2;

/**
 * Off by default; BookItTestNumber beside it is an Integer starting at 0.
 */
public final class BookItTestMode extends ConfigSetting {

    // Properties

    public static final BookItTestMode DEFAULT = new BookItTestMode(new d_2("book_it_test_mode"), false);

    // Initialization

    public BookItTestMode(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}

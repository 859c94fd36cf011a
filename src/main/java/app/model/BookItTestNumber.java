package app.model;

import p1.d_2;

/**
 * Integer default 0; BookItTestMode beside it defaults to false.
 */
public final class BookItTestNumber extends ConfigSetting {

    // Properties

    public static final BookItTestNumber DEFAULT = new BookItTestNumber(new d_2("book_it_test_no"), 0);

    // Initialization

    public BookItTestNumber(d_2 key, Object defaultValue) {
        super(key, defaultValue);
    }
}

/*
 * Base for values stored once per driver: getKey always throws IllegalStateException, so a key
 * must come from keyFor with a driver string. Every provider defaults to the empty string, and all
 * lists the two shared providers.
 */
package app.model;

import app.driver.DefaultKeyHolder;
import java.util.List;
import androidx.datastore.preferences.core.Preferences;

public abstract class DriverKeyProvider implements DefaultKeyHolder {

    public static final List<DriverKeyProvider> all = kotlin.collections.CollectionsKt.listOf(new DriverKeyProvider[]{PaymentAmountAction.instance, AccountAction.instance});

    @Override
    public final Object getDefault() {

        return "";
    }

    @Override
    public final Preferences.Key getKey() {

        throw new IllegalStateException("Use driverKey(driver) instead");
    }

    public abstract Preferences.Key keyFor(String driver);
}

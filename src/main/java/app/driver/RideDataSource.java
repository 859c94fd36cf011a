/*
 * A PreferenceRepository over the given DataStore that adds no behavior of its own.
 */
package app.driver;

import androidx.datastore.core.DataStore;

public final class RideDataSource extends PreferenceRepository {
    public RideDataSource(DataStore dataStore) {
        super(dataStore);
    }
}

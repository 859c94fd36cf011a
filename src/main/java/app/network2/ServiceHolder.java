/*
 * Pairs a Room database with a RideDatabaseInsertAdapter that the constructor builds with 13; both
 * fields are fixed once set.
 */
package app.network2;

import androidx.room.RoomDatabase;
import app.connection.RideDatabaseInsertAdapter;

public final class ServiceHolder {
    public final RoomDatabase client;
    public final RideDatabaseInsertAdapter cache;

    public ServiceHolder(RoomDatabase client) {
        this.client = client;

        int size = 13;
        this.cache = new RideDatabaseInsertAdapter(size);
    }
}

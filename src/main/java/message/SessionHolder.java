/*
 * Pairs a Room database with a RideDatabaseInsertAdapter that is created with argument 8 at
 * construction. Both are final public fields, so each holder keeps one adapter for its whole life.
 */
package message;

import app.connection.RideDatabaseInsertAdapter;
import androidx.room.RoomDatabase;

public final class SessionHolder {
    public final RoomDatabase client;
    public final RideDatabaseInsertAdapter buffer;

    public SessionHolder(RoomDatabase client) {
        this.client = client;
        this.buffer = new RideDatabaseInsertAdapter(8);
    }
}

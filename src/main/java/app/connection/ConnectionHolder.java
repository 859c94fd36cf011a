/*
 * Pairs a RoomDatabase with a RideDatabaseInsertAdapter that is constructed with argument 0
 * whenever a holder is built.
 */
package app.connection;

import androidx.room.RoomDatabase;

public final class ConnectionHolder {
    public final RideDatabaseInsertAdapter callbacks;
    public final RoomDatabase service;

    public ConnectionHolder(RoomDatabase service){
        this.service = service;
        this.callbacks = new RideDatabaseInsertAdapter(0);
    }
}

package app.network2;

import app.utils.SessionHolder;
import app.connection.RideDatabaseInsertAdapter;

/**
 * Each holder pairs the given client with its own new cache, created with a fixed size argument of
 * 13.
 */
public final class ServiceHolder {
    public final SessionHolder client;
    public final RideDatabaseInsertAdapter cache;

    public ServiceHolder(SessionHolder client) {
        this.client = client;

        int size = 13;
        this.cache = new RideDatabaseInsertAdapter(size);
    }
}

package app.connection;

import app.utils.SessionHolder;

/**
 * Pairs the given session holder with a new adapter created with argument 0 for each instance.
 */
public final class ConnectionHolder {
    public final RideDatabaseInsertAdapter callbacks;
    public final SessionHolder service;

    public ConnectionHolder(SessionHolder service){
        this.service = service;
        this.callbacks = new RideDatabaseInsertAdapter(0);
    }
}

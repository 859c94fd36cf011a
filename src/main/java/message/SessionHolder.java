package message;

import app.connection.RideDatabaseInsertAdapter;
import session.SessionClient;

/**
 * Pairs a session client with a buffer created fresh for each holder.
 */
public final class SessionHolder {
    public final SessionClient client;
    public final RideDatabaseInsertAdapter buffer;

    public SessionHolder(SessionClient client) {
        this.client = client;
        this.buffer = new RideDatabaseInsertAdapter(8);
    }
}

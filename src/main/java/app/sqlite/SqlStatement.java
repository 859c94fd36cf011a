/*
 * Closable statement that runs a query and returns a SqlCursor.
 */
package app.sqlite;

public interface SqlStatement extends AutoCloseable {
    SqlCursor query(String argument);
    public boolean isOpen();
}

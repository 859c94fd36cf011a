/*
 * Prepares SQL text into statements and reports whether it is ready.
 */
package app.sqlite;

public interface SqlDatabase {
    public boolean isReady();

    SqlStatement prepare(String query);
}

/*
 * Declares row reading and parameter binding on one closable cursor.
 */
package app.sqlite;

public interface SqlCursor extends AutoCloseable {
    String getString(int i);

    boolean moveToNext();

    void bindLong(int position, long value);

    /**
     * Unlike the other bind methods, bindDouble takes the value first and the position second.
     */
    void bindDouble(double value, int position);

    void bindNull(int position);

    int getColumnCount();

    String getColumnName(int index);

    double getDouble(int index);

    long getLong(int index);

    boolean isNull(int position);

    void reset();

    void bindString(int position, String value);
}

/*
 * Holds one RoomDatabase reference that is fixed at construction.
 */
package app.wrapper2;

import androidx.room.RoomDatabase;

public final class ResultHolder
{
    public final RoomDatabase delegate;

    public ResultHolder(RoomDatabase delegate)
    {
        this.delegate = delegate;
    }
}

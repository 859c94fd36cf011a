package app.wrapper2;

import app.utils.SessionHolder;

/**
 * Wraps one SessionHolder, fixed at construction.
 */
public final class ResultHolder
{
    public final SessionHolder delegate;

    public ResultHolder(SessionHolder delegate)
    {
        this.delegate = delegate;
    }
}

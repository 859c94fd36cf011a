/*
 * Abstract stub base that passes null and DEFAULT (0) to BinderStubBase.
 */
package app.remote;

import binder.BinderStubBase;

public abstract class BaseStubConnection extends BinderStubBase implements StubInterface {

    public static final int DEFAULT = 0;

    protected BaseStubConnection() {
        super(null, DEFAULT);
    }
}

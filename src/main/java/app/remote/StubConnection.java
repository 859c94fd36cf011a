/*
 * Binder proxy for StubInterface; passes its arguments unchanged to BinderProxyBase.
 */
package app.remote;

import android.os.IBinder;

import binder.BinderProxyBase;

public final class StubConnection extends BinderProxyBase implements StubInterface {

    public StubConnection(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

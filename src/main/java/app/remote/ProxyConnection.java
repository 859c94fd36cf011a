/*
 * Binder proxy for ProxyInterface; passes its arguments unchanged to BinderProxyBase.
 */
package app.remote;

import android.os.IBinder;

import binder.BinderProxyBase;

public final class ProxyConnection extends BinderProxyBase implements ProxyInterface {

    public ProxyConnection(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

/*
 * Describes a binding to the IClientTelemetryService of Google Play services. Its overrides supply
 * the interface descriptor, the start action, an empty extras Bundle, the feature list and the
 * wrapping of the service binder.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import callbacks.BeginTripContinuation;

import config.ClientConfig;

import app.printer2.Feature;

import featureset.TelemetryFeatures;

import screen.FloatingScreenUpdate;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.a_2 {
    public final FloatingScreenUpdate options;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig config, FloatingScreenUpdate options, BeginTripContinuation connectionCallbacks, BeginTripContinuation connectionFailedCallbacks) {
        super(context, looper, 270, config, connectionCallbacks, connectionFailedCallbacks);
        this.options = options;
    }

    @Override
    public final int j() {
        return 203400000;
    }

    @Override
    public final IInterface n(IBinder service) {
        // A null binder gives null. A local object that is already a TelemetryServiceProxy, as
        // queryLocalInterface finds in the same process, is reused; otherwise the binder is
        // wrapped in a new proxy under the same descriptor that r returns.
        if (service == null) {
            return null;
        }

        IInterface iInterface = service.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");

        if (iInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy)iInterface;
        }

        return new TelemetryServiceProxy(service, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
    }

    @Override
    public final Bundle p() {
        // getClass throws NullPointerException when options is null, so a missing options object
        // fails here; no option values go into the Bundle.
        this.options.getClass();
        return new Bundle();
    }

    @Override
    public final String r() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean t() {
        return true;
    }
    @Override
    public final Feature[] o() {
        return TelemetryFeatures.FEATURES;
    }
}

/*
 * Tracks the best device location with the platform LocationManager and acts as its own listener
 * for updates. Starting a scan subscribes once to every enabled provider. Each callback may
 * replace the cached best fix through isBetterLocation, and the subscription is removed once the
 * number of updates exceeds the number of enabled providers. Ending a scan only posts MSG_ID_STOP
 * to a handler after a three-second delay, and a later requestLocationUpdates call cancels that
 * pending message. Reading the latest or last known location also polls every provider's last fix
 * and may replace the cache as a side effect.
 */
package com.fenvevo.base.common.location;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;

import com.fenvevo.base.common.config.ConfigProvider;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import locationlistener.FlushCompleteListener;

/**
 * Android LocationManager implementation. Relies on Android LocationManager technology.
 */
public class AndroidLocationManager implements LocationManager, FlushCompleteListener {

    /**
     * GoogleLocationServicesManager passes this request code when it starts the resolution dialog,
     * so the activity can match the result.
     */
    public static final int LOCATION_RESOLUTION_REQUEST_CODE = 10;
    /**
     * Minimum time between updates in milliseconds (two minutes), passed to each provider
     * subscription.
     */
    public static final long LOCATION_SCAN_INTERVAL = 120000L;

    private static final long END_SCANNING_GRACE_PERIOD = 3000L;

    private android.location.LocationManager mLocationManager;
    private ConfigProvider mConfigProvider;

    /**
     * Set while provider subscriptions are registered. Because requestLocationUpdates uses
     * getAndSet, it subscribes only once until stopLocationUpdates clears the flag.
     */
    private final AtomicBoolean mLocationScanningEnabled;
    private Location mLatestLocation;
    /**
     * Counts updates received since the last subscription and is reset to zero when subscribing.
     */
    private int mLocationUpdateCount;

    @Inject
    public AndroidLocationManager(android.location.LocationManager locationManager,
            ConfigProvider configProvider) {

        mLocationManager = locationManager;
        mConfigProvider = configProvider;

        mLocationScanningEnabled = new AtomicBoolean();

        // Seeds the cache from the providers' last known fixes. mLatestLocation is still null at
        // this point, so the first non-null fix found is accepted.
        mLatestLocation = fetchBestLastKnownLocation();

        String.format("Starting up with initial location: %s", mLatestLocation);

        mHandler = new AndroidLocationManagerHandler(this);
    }

    @Override
    public void areLocationServicesEnabled(final LocationStatusListener listener, Activity activity) {
        // Register-app configurations report services as enabled without checking any provider.
        // Otherwise services count as enabled when at least one provider is enabled, and the
        // second argument is true.
        if (mConfigProvider.isRegisterApp()) {
            listener.onStatus(true, false);
        } else {
            listener.onStatus(
                    !SystemLocationServicesUtils.getEnabledProviders(mLocationManager).isEmpty(),
                    true);
        }
    }

    /**
     * The stop is deferred by END_SCANNING_GRACE_PERIOD (3000 ms). A requestLocationUpdates call
     * inside that window removes the message, so the subscription continues.
     */
    @Override
    public void endLocationScanning() {
        // post a check to stop the location scanning after a certain grace period
        mHandler.sendEmptyMessageDelayed(MSG_ID_STOP, END_SCANNING_GRACE_PERIOD);
    }

    @Override
    public void getLastKnownLocation(LocationAvailableListener locationAvailableListener) {
        // Answers synchronously with the polled best fix, which is null when no provider has one
        // and nothing is cached.
        locationAvailableListener.onLocationSuccess(fetchBestLastKnownLocation());
    }

    @Override
    public Location getLatestLocation() {
        return fetchBestLastKnownLocation();
    }

    @Override
    public boolean hasRecentLocation() {
        // True once any fix has been cached, however old it is.
        return mLatestLocation != null;
    }

    @Override
    public void onLocationChanged(Location location) {
        String.format("Location changed! %s", location);
        // check if we have a better location and update mLatestLocation accordingly
        if (isBetterLocation(location, mLatestLocation)) {
            mLatestLocation = location;
        }
        // Counts every callback, whether or not its fix was accepted.
        mLocationUpdateCount++;
        // Example: with two enabled providers, the third update unsubscribes. The provider list is
        // read again on every callback, so the threshold can change between updates.
        if (mLocationUpdateCount > SystemLocationServicesUtils.getEnabledProviders(mLocationManager).size()) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onFlushComplete(int requestCode) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * <p>Starts requesting location updates from all enabled providers</p>
     */
    @Override
    public void requestLocationUpdates() {
        // cancel a pending stop message
        mHandler.removeMessages(MSG_ID_STOP);
        // if we're not subscribed, subscribe
        if (!mLocationScanningEnabled.getAndSet(true)) {
            if (!mLocationScanningEnabled.get()) {
                throw new IllegalStateException("Location scanning was not started");
            }
            // The counter restarts for each subscription, so the stop threshold in
            // onLocationChanged applies to this scan only.
            mLocationUpdateCount = 0;
            List<String> providers = SystemLocationServicesUtils.getEnabledProviders(mLocationManager);
            for (String p : providers) {
                String.format("> provider: %s", p);
                // Each enabled provider gets its own subscription with a two-minute minimum time
                // and zero minimum distance, and all of them deliver to this object.
                mLocationManager.requestLocationUpdates(p,
                        LOCATION_SCAN_INTERVAL,
                        0,
                        this);
            }
        }
    }

    @Override
    public void startLocationScanning(boolean immediate) {
        // immediate forces a subscription; otherwise a cached fix of any age is enough to skip
        // scanning.
        if (immediate){
            requestLocationUpdates();
        } else {
            if (hasRecentLocation()) {
                return;
            }
            requestLocationUpdates();
        }

    }

    /**
     * Removes every subscription for this listener and clears the flag, so the next
     * requestLocationUpdates subscribes again.
     */
    public void stopLocationUpdates() {
        mLocationManager.removeUpdates(this);
        mLocationScanningEnabled.set(false);

    }

    public static final int MSG_ID_STOP = 0;

    private final AndroidLocationManagerHandler mHandler;

    /**
     * Decides whether location should replace currentBestLocation. A fix more than two minutes
     * newer always wins, and one more than two minutes older always loses. Inside that window, a
     * more accurate fix wins, and a newer fix wins if it is not less accurate. A newer fix from
     * the same provider also wins if it is at most 200 less accurate.
     */
    private static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            // a new location is always better than no location
            return true;
        }

        // check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > 120000L;
        boolean isSignificantlyOlder = timeDelta < -120000L;
        boolean isNewer = timeDelta > 0;
        if (isSignificantlyNewer) {
            return true;
            // if it's significantly older it can't be better
        } else if (isSignificantlyOlder) {
            return false;
        }

        // check if the new location different in accuracy
        int accuracyDelta = (int)(location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // check if the new location is from the same provider as the old one
        boolean isFromSameProvider =
                currentBestLocation.getProvider().equals(location.getProvider());

        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }

        return false;
    }

    /**
     * Polls all providers, not only the enabled ones, and folds each non-null last fix into
     * mLatestLocation. It returns the cache as it stands after polling.
     */
    private Location fetchBestLastKnownLocation() {
        List<String> providers = SystemLocationServicesUtils.getAllProviders(mLocationManager);
        for (String provider : providers) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if(location != null && isBetterLocation(location, mLatestLocation)) {
                mLatestLocation = location;
            }
        }

        return mLatestLocation;
    }
}

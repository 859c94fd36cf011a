/*
 * Provides device location through a fused location client and checks location settings through a
 * settings client, both driven by asynchronous tasks with listener queues. Settings checks report
 * through LocationStatusListener and may launch a resolution dialog on the supplied activity; a
 * flag remembers that a dialog was offered. Continuous updates go through one shared callback that
 * caches the last reported fix and then unsubscribes, so each subscription ends after its first
 * non-null result. getLastKnownLocation asks for a current fix asynchronously. getLatestLocation
 * returns the cache, or makes one non-blocking attempt to read the client's last location.
 */
package com.fenvevo.base.common.location;

import fused.CompletionForwarder;
import fused.CurrentLocationCall;
import fused.ListenerQueue;
import fused.LocationClient;
import fused.SettingsCheckCall;
import fused.SettingsClientImpl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Build;
import android.os.WorkSource;

import api.ApiClient;
import app.api.ApiException;
import api.ResolvableApiException;
import calls.LocationCalls;
import remote.CurrentLocationRequest;
import remote.LocationProviderClient;
import remote.LocationResultCallback;
import remote.LocationSettingsRequest;
import remote.LocationSettingsStates;
import remote.PriorityValidator;
import remote.SettingsClient;
import remote.SettingsResponse;
import app.util2.ByteUtils;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import task.CancellationToken;
import task.ListenerEntry;
import task.NeverCancelToken;
import task.OnFailureListener;
import task.OnSuccessListener;
import task.OnTokenCanceledListener;
import task.PendingTask;
import task.TaskExecutor;
import task.TaskHelper;
import task.TaskSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import call.ApiCallBuilder;

import check.Preconditions;

@SuppressLint("MissingPermission")
public class GoogleLocationServicesManager implements LocationManager {

    /**
     * Two minutes in milliseconds; buildRequest uses it as the request interval.
     */
    private static final long LOCATION_SCAN_INTERVAL = 120000;
    private SettingsClient mSettingsClient;
    private LocationProviderClient mFusedLocationProviderClient;
    private LocationResultCallback mLocationCallback;
    private Location mLatestLocation;
    /**
     * True between requestLocationUpdates and stopLocationUpdates. It stops the callback from
     * being registered twice and turns repeated stops into no-ops.
     */
    private boolean mIsUpdating;

    // set once a resolution dialog has been offered to the user
    private boolean mHasTriedResolvingLocationServicesFailure;

    private LocationServicesHealthTracker mLocationServicesHealthTracker;
    private android.location.LocationManager mSystemLocationManager;

    @Inject
    public GoogleLocationServicesManager(SettingsClient settingsClient,
                                         LocationProviderClient fusedLocationProviderClient,
                                         android.location.LocationManager systemLocationManager,
                                         LocationServicesHealthTracker locationServicesHealthTracker) {
        mSettingsClient = settingsClient;
        mFusedLocationProviderClient = fusedLocationProviderClient;
        mSystemLocationManager = systemLocationManager;
        mLocationServicesHealthTracker = locationServicesHealthTracker;

        // Must run in the constructor so mLocationCallback exists before requestLocationUpdates or
        // stopLocationUpdates use it. Registering and removing both rely on this same instance.
        setLocationCallback();
    }

    /**
     * Returns a new request on each call, so no caller shares an instance. The priority is
     * validated before it is stored.
     */
    private LocationRequest buildRequest(){
        LocationRequest locationRequest = new LocationRequest();
        PriorityValidator.validate(104);
        locationRequest.priority = 104;
        // the fastest interval and max wait time follow the interval while they still match the old one
        long fastestInterval = locationRequest.fastestInterval;
        long interval = locationRequest.interval;
        // interval still holds the default because it is read before being overwritten below.
        // Example: if the defaults still match, fastestInterval becomes 120000 / 6 = 20000 and
        // maxWaitTime becomes 120000, while a customised value is kept.
        if (fastestInterval == interval / 6L) {
            locationRequest.fastestInterval = LOCATION_SCAN_INTERVAL / 6L;
        }
        if (locationRequest.maxWaitTime == interval) {
            locationRequest.maxWaitTime = LOCATION_SCAN_INTERVAL;
        }
        locationRequest.interval = LOCATION_SCAN_INTERVAL;

        return locationRequest;
    }

    private void setLocationCallback() {
        mLocationCallback = new LocationResultCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result is ignored and leaves updates running. Otherwise the last entry in
                // the list becomes the cache, or null for an empty list, and updates stop.
                if (locationResult != null) {
                    List<Location> locationList = locationResult.locations;
                    mLatestLocation = locationList.size() != 0 ? locationList.get(locationList.size() - 1) : null;

                    Objects.toString(mLatestLocation);
                    stopLocationUpdates();
                }
            }
        };
    }

    @Override
    public void areLocationServicesEnabled(final LocationStatusListener locationStatusListener, final Activity activity) {
        // The health tracker is told about the check before any request is built.
        mLocationServicesHealthTracker.reportCheckingLocationServices();

        final List<LocationRequest> locationRequests = new ArrayList<>();
        LocationRequest locationRequest = buildRequest();
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        LocationSettingsRequest request = new LocationSettingsRequest(locationRequests, false, false);

        // Use settings client to get result
        ApiClient settingsApi = (SettingsClientImpl) mSettingsClient;
        // The cast above requires the injected SettingsClient to be a SettingsClientImpl; any
        // other implementation throws ClassCastException before the check is sent.
        ApiCallBuilder settingsCall = ApiCallBuilder.builder();
        settingsCall.call = new SettingsCheckCall(request, 0);
        settingsCall.methodKey = 2426;
        PendingTask settingsTask = settingsApi.execute(0, settingsCall.build());
        OnSuccessListener<SettingsResponse> successListener = new OnSuccessListener<SettingsResponse>() {
            @Override
            public void onSuccess(SettingsResponse settingsResponse) {
                LocationSettingsStates states = settingsResponse.result.states;
                // Services count as enabled when either GPS or network location is usable, and the
                // second argument is always false on this path.
                locationStatusListener.onStatus(states.gpsUsable || states.networkLocationUsable, false);
            }
        };
        ListenerQueue settingsListeners = settingsTask.queue;
        TaskExecutor executor = TaskHelper.executor;
        settingsListeners.add(new ListenerEntry(executor, successListener));
        settingsTask.notifyListeners();
        OnFailureListener failureListener = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.getMessage();

                // Only a resolvable failure with an activity to host the dialog reaches the
                // resolution path.
                if (activity != null && e instanceof ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    if (mHasTriedResolvingLocationServicesFailure && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        // On Android 10 (Q), after a dialog has already been offered, an enabled
                        // system provider is taken as proof that services are on. The flag resets
                        // and enabled is reported without a second dialog.
                        if (!SystemLocationServicesUtils.getEnabledProviders(mSystemLocationManager).isEmpty()) {
                            mHasTriedResolvingLocationServicesFailure = false;
                            locationStatusListener.onStatus(true, false);
                            return;
                        }
                    }
                    boolean dialogFailed = false;
                    try {
                        try {
                            // Set before the launch so the next failing check knows a dialog was
                            // offered.
                            mHasTriedResolvingLocationServicesFailure = true;
                            // Show the resolution dialog, if there is one.
                            ApiException resolvable = (ResolvableApiException) e;
                            PendingIntent resolution = resolvable.status.resolution;
                            // A missing resolution skips the launch but still reaches the disabled
                            // report below.
                            if (resolution != null) {
                                Preconditions.checkNotNull(resolution);
                                // The dialog's outcome arrives in the activity under this request
                                // code, not in this listener.
                                activity.startIntentSenderForResult(resolution.getIntentSender(),
                                        AndroidLocationManager.LOCATION_RESOLUTION_REQUEST_CODE, null, 0, 0, 0);
                            }
                        } catch (IntentSender.SendIntentException sendEx) {
                            ByteUtils.logInfo("Could not show dialog " + sendEx.getMessage());
                            dialogFailed = true;
                        }
                    } catch (Throwable t) {
                        // Any other throwable first reports disabled with false and then
                        // propagates, so the listener still receives a status.
                        locationStatusListener.onStatus(false, false);
                        throw t;
                    }
                    // A dialog that could not be shown reports (false, true), the same as an
                    // unresolvable failure. A launched dialog reports (false, false).
                    if (dialogFailed) {
                        locationStatusListener.onStatus(false, true);
                        return;
                    }
                    locationStatusListener.onStatus(false, false);
                } else {
                    // Covers a missing activity as well as a failure that is not resolvable.
                    locationStatusListener.onStatus(false, true);
                }
            }
        };
        settingsListeners.add(new ListenerEntry(executor, failureListener));
        settingsTask.notifyListeners();
    }

    @Override
    public void endLocationScanning() {
        // Stops at once, without the grace period that AndroidLocationManager applies.
        stopLocationUpdates();
    }

    /**
     * Despite its name, this asks the fused client for a current fix through a
     * CurrentLocationRequest. It then relays the outcome to the listener on TaskHelper.executor.
     */
    @Override
    public void getLastKnownLocation(final LocationAvailableListener locationAvailableListener) {
        // This token never reports cancellation, so the checkArgument below always passes.
        // onCanceledRequested returns a NeverCancelToken and keeps no reference to the listener.
        CancellationToken cancellationToken = new CancellationToken() {
            public boolean isCancellationRequested() {
                return false;
            }

            @Override
            public CancellationToken onCanceledRequested(OnTokenCanceledListener onTokenCanceledListener) {
                return new NeverCancelToken();
            }
        };
        ApiClient locationApi = (LocationClient) mFusedLocationProviderClient;
        // Validates the same priority value that the request constructor receives next.
        PriorityValidator.validate(100);
        CurrentLocationRequest currentLocationRequest = new CurrentLocationRequest(10000L, 0, 100,
                Long.MAX_VALUE, false, 0, new WorkSource(null), null);
        Preconditions.checkArgument("cancellationToken may not be already canceled",
                !cancellationToken.isCancellationRequested());
        ApiCallBuilder currentLocationCall = ApiCallBuilder.builder();
        currentLocationCall.call = new CurrentLocationCall(0, currentLocationRequest, cancellationToken);
        currentLocationCall.methodKey = 2415;
        PendingTask currentLocationTask = locationApi.execute(0, currentLocationCall.build());
        TaskSource taskSource = new TaskSource(cancellationToken);
        // The forwarder is queued on the current-location task and given taskSource. The result
        // listeners below attach to taskSource.task rather than to the call's own task.
        CompletionForwarder forwarder = new CompletionForwarder(taskSource);
        TaskExecutor executor = TaskHelper.executor;
        PendingTask continuationTask = new PendingTask();
        currentLocationTask.queue.add(new ListenerEntry(executor, forwarder, continuationTask));
        currentLocationTask.notifyListeners();

        PendingTask resultTask = taskSource.task;
        ListenerQueue resultListeners = resultTask.queue;
        resultListeners.add(new ListenerEntry(executor, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // The location is passed through unchanged.
                locationAvailableListener.onLocationSuccess(location);
            }
        }));
        resultTask.notifyListeners();
        resultListeners.add(new ListenerEntry(executor, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only the exception's message reaches the listener.
                reportLocationFailure(locationAvailableListener, e);
            }
        }));
        resultTask.notifyListeners();
    }

    @Override
    public Location getLatestLocation() {
        Objects.toString(mLatestLocation);
        // The cached fix is returned without any age check; only an empty cache triggers a lookup.
        if (mLatestLocation != null) {
            return mLatestLocation;
        }

        return updateLatestLocation();
    }

    /**
     * Exposes the single callback instance that requestLocationUpdates registers and
     * stopLocationUpdates removes.
     */
    public LocationResultCallback getLocationCallback() {
        return mLocationCallback;
    }

    @Override
    public boolean hasRecentLocation() {
        // True once any fix is cached, regardless of its age.
        return mLatestLocation != null;
    }

    @Override
    public void requestLocationUpdates() {
        // Repeat calls while updates are running do nothing, so the callback is never registered
        // twice.
        if (mIsUpdating) {
            return;
        }

        mIsUpdating = true;
        // The shared callback is registered with this request, and its first non-null result ends
        // the subscription.
        LocationRequest locationRequest = buildRequest();
        ((LocationClient) mFusedLocationProviderClient).requestUpdates(locationRequest, mLocationCallback, null);
    }

    @Override
    public void startLocationScanning(boolean isEnablingLocationServicesRequired) {
        // true forces a new subscription; false skips it whenever any fix is cached.
        if (isEnablingLocationServicesRequired){
            requestLocationUpdates();
        } else {
            if (hasRecentLocation()) {
                return;
            }
            requestLocationUpdates();
        }
    }

    private static void reportLocationFailure(LocationAvailableListener locationAvailableListener, Exception e) {
        locationAvailableListener.onLocationFailure(e.getMessage());
    }

    /**
     * Does nothing unless updates are active, so repeated calls from endLocationScanning and the
     * callback remove the callback at most once.
     */
    private void stopLocationUpdates() {
        if (mIsUpdating) {
            ((LocationClient) mFusedLocationProviderClient).removeUpdates(mLocationCallback);
            mIsUpdating = false;
        }
    }

    /**
     * Makes one non-blocking attempt at a fix. The availability task and the last-location task
     * are each read only if they are already complete when checked under their lock. Otherwise the
     * current cache, null on this path, is returned, and nothing waits for later results.
     */
    private Location updateLatestLocation() {
        ApiClient locationApi = (LocationClient) mFusedLocationProviderClient;
        ApiCallBuilder availabilityCall = ApiCallBuilder.builder();
        availabilityCall.call = LocationCalls.GET_LOCATION_AVAILABILITY;
        availabilityCall.methodKey = 2416;
        final PendingTask locationAvailabilityTask = locationApi.execute(0, availabilityCall.build());
        boolean isComplete;
        synchronized (locationAvailabilityTask.lock) {
            isComplete = locationAvailabilityTask.complete;
        }
        if (isComplete) {
            LocationAvailability locationAvailability = (LocationAvailability) locationAvailabilityTask.getResult();
            // Example: a status of 1000 or more skips the second call and leaves the cache
            // unchanged.
            boolean isLocationAvailable = locationAvailability.locationStatus < 1000;
            if (isLocationAvailable) {
                ApiCallBuilder lastLocationCall = ApiCallBuilder.builder();
                lastLocationCall.call = LocationCalls.GET_LAST_LOCATION;
                lastLocationCall.methodKey = 2414;
                PendingTask lastLocationTask = locationApi.execute(0, lastLocationCall.build());
                synchronized (lastLocationTask.lock) {
                    isComplete = lastLocationTask.complete;
                }
                if (isComplete) {
                    // A completed last-location result overwrites the cache even when it is null.
                    mLatestLocation = (Location) lastLocationTask.getResult();
                }
            }
        }

        return mLatestLocation;
    }
}

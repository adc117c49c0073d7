/*
 * Reads the device location for the finder. The constructor takes the last known fix,
 * getLastLocation retries that lazily while it is null, and requestLocation asks the platform for
 * one new fix that replaces it. Every read first checks isReady, so the cached location stays null
 * without the fine-location permission, or with both the GPS and network providers off.
 */
package locations;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

import nz.co.dorrifen.one.R;

/**
 * The device's location for the ATM and branch finder, from the platform's location providers.
 */
public class LocationHelper {

    /**
     * Where the finder centres when the device's location is unknown: the middle of New Zealand.
     */
    public static final LatLng DEFAULT_LOCATION = new LatLng(-40.9006, 174.8860);

    private final Activity activity;
    private final LocationManager locationManager;
    /**
     * Shared by getLastLocation and the single-update callback; null until a provider has given a
     * fix.
     */
    private Location lastLocation;

    public LocationHelper(Activity activity) {
        this.activity = activity;
        this.locationManager = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
        lastLocation = lastKnownLocation();
    }

    /**
     * Ready when the app may read the location and a provider is on.
     */
    public boolean isReady() {
        return isPermitted() && (isEnabled(LocationManager.GPS_PROVIDER) || isEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Retries on every call while null, so a permission granted or a provider switched on later is
     * picked up without a new helper.
     */
    public Location getLastLocation() {
        if (lastLocation == null) {
            lastLocation = lastKnownLocation();
        }
        return lastLocation;
    }

    /**
     * Precondition: getLastLocation must be non-null, since a null location throws here and in
     * getLongitude.
     */
    public double getLatitude() {
        return getLastLocation().getLatitude();
    }

    public double getLongitude() {
        return getLastLocation().getLongitude();
    }

    /**
     * Asks for one fresh fix; the listener, when given, hears it.
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public void requestLocation(LocationListener listener) {
        // When not ready, nothing is requested and the listener is never called.
        if (!isReady()) {
            return;
        }
        // GPS is used whenever it is on; the network provider is used only when GPS is off.
        String provider = isEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        locationManager.requestSingleUpdate(provider, location -> {
            // Stored before the listener runs, so the listener can read the new fix through
            // getLastLocation; the callback is delivered on the main looper.
            lastLocation = location;
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }, Looper.getMainLooper());
    }

    /**
     * A dialog that sends the user to the location settings.
     */
    public AlertDialog buildSettingsDialog() {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.atm_locator_location_off)
                .setPositiveButton(R.string.atm_locator_location_settings,
                        (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * Only fine location counts; the coarse permission alone leaves the helper not ready.
     */
    private boolean isPermitted() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isEnabled(String provider) {
        // With no location service, every provider reads as off.
        return locationManager != null && locationManager.isProviderEnabled(provider);
    }

    @SuppressWarnings("MissingPermission")
    private Location lastKnownLocation() {
        if (!isReady()) {
            return null;
        }
        Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // A GPS fix is taken over a network one even if it is older; both may be null on a ready
        // device that has never had a fix.
        return gps != null ? gps : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}

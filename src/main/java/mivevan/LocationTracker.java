/*
 * Keeps a LocationManager and a LocationSource together, so callers can read a location and stop
 * updates through one object.
 */
package mivevan;

import android.location.Location;
import android.location.LocationManager;

public class LocationTracker {
    static final String TAG = LocationTracker.class.getName();

    private LocationManager locationManager;
    private Location location;
    private LocationSource listener;
    private boolean requested = false;

    public LocationTracker(LocationManager locationManager, LocationSource listener) {
        this.locationManager = locationManager;
        this.listener = listener;
    }

    public Location getLocation() {
        // Falls back to the source's last location while no location is held; with both the
        // location and the listener null, it returns null.
        return location == null && listener != null ? listener.getLastLocation() : location;
    }

    public void stopUpdates() {
        // isActive checks that neither reference is null before updates are removed.
        if (isActive()) {
            locationManager.removeUpdates(listener);
        }
    }

    public boolean isActive() {
        return locationManager != null && listener != null;
    }
}

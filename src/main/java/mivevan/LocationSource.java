/*
 * A LocationListener that can also report the last Location it has.
 */
package mivevan;

import android.location.Location;
import android.location.LocationListener;

public interface LocationSource extends LocationListener {
    Location getLastLocation();
}

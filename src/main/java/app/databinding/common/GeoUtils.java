package app.databinding.common;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

/**
 * Distances on the map.
 */
public final class GeoUtils {
    private GeoUtils() {
    }

    /** The great-circle distance between the two points, in kilometres. */
    public static double distanceBetween(LatLng from, LatLng to) {
        return SphericalUtil.computeDistanceBetween(from, to) / 1000;
    }
}

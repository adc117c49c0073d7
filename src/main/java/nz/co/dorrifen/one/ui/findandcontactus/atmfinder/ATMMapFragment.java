package nz.co.dorrifen.one.ui.findandcontactus.atmfinder;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment that hands its GoogleMap to a single listener.
 */
public class ATMMapFragment extends SupportMapFragment {
    /**
     * Must be implemented by the caller.
     */
    public interface MapReadyListener {
        /**
         * This method will be called when the map is ready for use.
         * @param map  The map reference.
         */
        void onMapReady(GoogleMap map);
    }

    // The listener
    private MapReadyListener listener;

    /**
     * Will take the map object and pass onto the listener.
     * @param map The GoogleMap object.
     */
    private void notifyMapReady(GoogleMap map) {
        // The listener was non-null when the map was requested.
        listener.onMapReady(map);
    }

    /**
     * Set the listener for the map.
     * @param listener The listener object.
     */
    public void setListener(MapReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map is requested only if a listener is set by this point; a listener set later never
        // receives onMapReady.
        if (listener != null) {
            getMapAsync(this::notifyMapReady);
        }
    }
}

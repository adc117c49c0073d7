/*
 * Wraps a MapItem with a fixed map position so the Google Maps clustering library can group it.
 * The title and snippet are read live from the wrapped item's name and address on each call. Both
 * fields are final and are set only in the constructor.
 */
package ak;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import nz.co.dorrifen.one.model.MapItem;

public class ClusterMapItem implements ClusterItem {

    private final LatLng position;
    private final MapItem mapItem;

    public ClusterMapItem(LatLng position, MapItem mapItem) {
        this.position = position;
        this.mapItem = mapItem;
    }

    public MapItem getMapItem() {
        return mapItem;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getSnippet() {
        return mapItem.getAddress();
    }

    @Override
    public String getTitle() {
        return mapItem.getName();
    }

    /**
     * No z-index of its own: the renderer's default order.
     */
    @Override
    public Float getZIndex() {
        return null;
    }
}

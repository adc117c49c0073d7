package app.databinding.common;

import java.util.Comparator;

import nz.co.dorrifen.one.model.MapItem;

/**
 * Orders map items nearest first, by the distance each last calculated.
 */
public class MapItemDistanceComparator implements Comparator<MapItem> {
    @Override
    public int compare(MapItem first, MapItem second) {
        return Double.compare(first.getDistance(), second.getDistance());
    }
}

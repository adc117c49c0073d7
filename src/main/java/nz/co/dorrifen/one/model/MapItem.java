/*
 * Declares what a map or list entry supplies: name, address, coordinates both as numbers and as a
 * LatLng, a distance, and calculateDistanceFrom, which takes the current position.
 */
package nz.co.dorrifen.one.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * Used to represent an item on a map/list.
 */
public interface MapItem extends Serializable {

    @Override
    String toString();

    void calculateDistanceFrom(LatLng currentLatLng);

    double getLatitude();

    double getLongitude();

    LatLng getLatLng();

    String getName();

    String getAddress();

    double getDistance();

}

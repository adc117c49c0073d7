/*
 * Immutable record of one location reading, tagged with a context id and event id, that
 * toJSONArray flattens into a positional JSON array.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.location;

import com.meltatec.android.commonsdk.backend.BackendModel;

import org.json.JSONArray;
import org.json.JSONException;

public final class LocationEventModel extends BackendModel {
    private final int contextID;
    private final long eventID;
    private final long timestamp;
    private final double longitude;
    private final double latitude;
    private final double accuracy;
    private final float speed;
    private final String provider;

    public LocationEventModel(
            int contextID,
            long eventID,
            long timestamp,
            double longitude,
            double latitude,
            double accuracy,
            float speed,
            String provider) {

        this.contextID = contextID;
        this.eventID = eventID;
        this.timestamp = timestamp;
        this.longitude = longitude;
        this.latitude = latitude;
        this.accuracy = accuracy;
        this.speed = speed;
        this.provider = provider;
    }

    public final double getAccuracy() {
        return accuracy;
    }

    public final int getContextID() {
        return contextID;
    }

    public final long getEventID() {
        return eventID;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final String getProvider() {
        return provider;
    }

    public final float getSpeed() {
        return speed;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public JSONArray toJSONArray() {
        try {
            JSONArray array = new JSONArray();

            // Indices 0 to 7 hold context id, event id, timestamp, longitude, latitude, accuracy,
            // speed and provider; longitude comes before latitude, and reordering these calls
            // changes the output layout.
            array.put(contextID);
            array.put(eventID);
            array.put(timestamp);
            // Android's JSONArray.put(double) throws JSONException for NaN or infinite values,
            // including the float speed once it is widened to double, which is why the catch is
            // needed.
            array.put(longitude);
            array.put(latitude);
            array.put(accuracy);
            array.put(speed);
            array.put(clearNull(provider));

            return array;
        } catch (JSONException e) {
            // Rethrow the checked exception unchanged without declaring it
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

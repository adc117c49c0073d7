/*
 * Converts an app-supplied list of Wi-Fi access points into the SDK's LatestAccessPointsModel.
 * Each AccessPointModelEx from getCollectedItem becomes a JSONObject with level, ssid and bssid
 * keys, and the JSON list is wrapped in the model, gated by enableLatestAccessPointsCollection.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.latestAccessPoints;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.wifi.LatestAccessPointsModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LatestAccessPointsCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.LatestAccessPoints;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableLatestAccessPointsCollection;
    }

    @Override
    public String getFriendlyName() {
        return "latest_access_points";
    }

    @Override
    public LatestAccessPointsModel collectItem() throws JSONException {
        LatestAccessPointsModelEx epiItem = getCollectedItem();
        if(epiItem != null) {

            Iterable accessPointsList = epiItem.getAccessPointsList();
            // collectionSizeOrDefault presizes the list to the collection's size when the Iterable
            // is a Collection, and to 10 otherwise. For example, a List of 3 access points gives
            // capacity 3.
            Collection accessPointsJson = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(accessPointsList, 10)));

            Iterator iterator = accessPointsList.iterator();
            while(iterator.hasNext()) {
                // The cast is unchecked, so an element of any other type throws ClassCastException
                // and aborts the whole collection.
                AccessPointModelEx it = (AccessPointModelEx)iterator.next();


                    JSONObject json = new JSONObject();
                    json.put("level", it.getLevel());
                    json.put("ssid", it.getSsid());
                    // JSONObject.put returns the same object, so adding the result of the final
                    // put adds the fully filled entry. With org.json, a null ssid or bssid leaves
                    // that key absent.
                    accessPointsJson.add(json.put("bssid", it.getBssid()));

            }

            // Copies the JSON objects into a new list, and an empty input gives an empty model
            // list.
            List result = CollectionsKt.toList((Iterable)((List)accessPointsJson));
            return new LatestAccessPointsModel(result);
        }
        return null;
    }

    public abstract LatestAccessPointsModelEx getCollectedItem();

}

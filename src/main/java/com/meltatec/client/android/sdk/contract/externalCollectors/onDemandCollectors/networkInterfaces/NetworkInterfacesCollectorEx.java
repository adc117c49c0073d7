/*
 * Turns a list of network interfaces supplied by a subclass into a NetworkInterfacesModel built
 * from JSON objects, for the on-demand "network_interfaces" collector. collectItem calls the
 * abstract getCollectedItem and builds one JSONObject per interface with "name" and "address"
 * keys. It then wraps the list in the model, and a null item yields null. The friendly name,
 * config key and collector ID are fixed constants.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.networkInterfaces;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.device.network.NetworkInterfacesModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The NetworkInterfacesCollector class presents a network interface collector
 */
public abstract class NetworkInterfacesCollectorEx  extends OnDemandCollectorEx {

    @NotNull
    @Override
    public String getFriendlyName(){
        return "network_interfaces";
    }

    @NotNull
    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableNetworkInterfacesFeature;
    }

    @NotNull
    @Override
    public CollectorID getCollectorID(){
        return CollectorID.NetworkInterfaces;
    }

    @Nullable
    public abstract NetworkInterfacesModelEx getCollectedItem();

    @Nullable
    @Override
    public NetworkInterfacesModel collectItem() throws JSONException {
        NetworkInterfacesModelEx ex =  getCollectedItem();
        if(ex != null){
            // The objects keep the order of getNetworkInterfaces. An empty interface list produces
            // a model holding an empty list rather than null.
            List<JSONObject> networks = new ArrayList<>();
            for (NetworkInterfaceModelEx i : ex.getNetworkInterfaces()) {
                JSONObject network = new JSONObject();
                // JSONObject.put can throw JSONException, which collectItem declares rather than
                // catches. A null name or address leaves that key absent from the object.
                network.put("name", i.getName());
                network.put("address", i.getAddress());
                networks.add(network);
            }
            // CollectionsKt.toList hands the model a new read-only list built from the accumulated
            // entries.
            return new NetworkInterfacesModel(CollectionsKt.toList(networks));
        }
        return null;
    }

}

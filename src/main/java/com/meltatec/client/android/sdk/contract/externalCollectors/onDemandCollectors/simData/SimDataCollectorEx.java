/*
 * Converts a SIM record supplied by a subclass into the SDK's SimDataModel, for the on-demand
 * "sim_data" collector. collectItem calls getCollectedItem and keeps the carrier name and ISO
 * country code as given. It parses the mobile country and network codes from strings to integers.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.simData;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.simData.SimDataModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SimDataCollectorEx extends OnDemandCollectorEx {

    /**
     * Unlike the sibling hooks, this one carries no nullability annotation, but collectItem still
     * checks its result for null.
     */
    public abstract SimDataModelEx getCollectedItem();

    @NotNull
    @Override
    public String getFriendlyName(){
        return "sim_data";
    }

    @NotNull
    @Override
    public ConfigKeys getConfigKey(){
        return ConfigKeys.enableSimDataFeature;
    }

    @NotNull
    @Override
    public CollectorID getCollectorID(){return CollectorID.SimData;}

    @Nullable
    @Override
    public SimDataModel collectItem() {
        SimDataModelEx ex = getCollectedItem();
        if(ex != null){
            // Integer.parseInt throws NumberFormatException on null, empty or non-numeric codes
            // and drops leading zeros. For example, "310" becomes 310 and "01" becomes 1.
            return new SimDataModel(ex.getCarrierName(), ex.getIsoCountryCode(), Integer.parseInt(ex.getMobileCountryCode()),
                    Integer.parseInt(ex.getMobileNetworkCode()));
        }
        return null;
    }

}

/*
 * Builds the SDK's MultiSimDataModel from a subclass-supplied description of one or more SIMs, for
 * the on-demand "sim_ext_data" collector. collectItem reads the SIM type once and converts each
 * SimDataModelEx, in order, into a SimDataModel. It then wraps the type and the resulting list
 * together, and a null from getCollectedItem gives null.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.simExtData;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.simData.MultiSimDataModel;
import com.meltatec.client.android.sdk.collection.collectors.simData.SimDataModel;
import com.meltatec.client.android.sdk.collection.collectors.simData.SimType;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;
import com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.simData.SimDataModelEx;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MultiSimDataCollectorEx extends OnDemandCollectorEx {

    @NotNull
    @Override
    public String getFriendlyName() {
        return "sim_ext_data";
    }

    @NotNull
    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableMultiSimDataFeature;
    }

    @NotNull
    @Override
    public CollectorID getCollectorID() {
        return CollectorID.SimExtData;
    }

    @Nullable
    @Override
    public MultiSimDataModel collectItem() {
        MultiSimDataModelEx modelEx = getCollectedItem();
        if(modelEx != null) {
            // Entries follow the order of getSimDataList. An empty list yields a model with the
            // SIM type and no entries.
            List<SimDataModel> simDataList = new ArrayList<>();
            SimType simType = modelEx.getSimType();
            for (SimDataModelEx simDataModelEx : modelEx.getSimDataList()) {
                // This uses the same string-to-int parsing as the single-SIM collector, so one
                // malformed code such as "" aborts the whole conversion with
                // NumberFormatException. This constructor also takes a fifth argument, which is
                // always false here.
                simDataList.add(new SimDataModel(simDataModelEx.getCarrierName(), simDataModelEx.getIsoCountryCode(), Integer.parseInt(simDataModelEx.getMobileCountryCode()),
                        Integer.parseInt(simDataModelEx.getMobileNetworkCode()), false));
            }
            return new MultiSimDataModel(simType, CollectionsKt.toList(simDataList));
        }
        return null;
    }

    /**
     * Declared after collectItem but called by it; it may return null.
     */
    @Nullable
    public abstract MultiSimDataModelEx getCollectedItem();
}

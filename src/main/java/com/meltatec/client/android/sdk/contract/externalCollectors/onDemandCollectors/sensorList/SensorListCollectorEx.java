/*
 * Converts a sensor list supplied by a subclass into the SDK's SensorListModel, so it can be
 * gathered on demand under "sensor_list", tied to the isSensorList config key. collectItem calls
 * getCollectedItem and hands its sensor list straight to the new model. It returns null when the
 * subclass returns null.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.sensorList;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.sensors.sensorlist.SensorListModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SensorListCollectorEx extends OnDemandCollectorEx {

    @Nullable
    public abstract SensorListModelEx getCollectedItem();

    @NotNull
    @Override
    public String getFriendlyName(){return "sensor_list";}

    @NotNull
    @Override
    public ConfigKeys getConfigKey(){return ConfigKeys.isSensorList;}

    @NotNull
    @Override
    public CollectorID getCollectorID(){return CollectorID.SensorList;}

    @Nullable
    @Override
    public SensorListModel collectItem() {
        SensorListModelEx ex = getCollectedItem();
        if (ex != null) {
            // No copy is made here, so the model receives the same list object that getSensorList
            // returns.
            return new SensorListModel(ex.getSensorList());
        }
        return null;
    }

}

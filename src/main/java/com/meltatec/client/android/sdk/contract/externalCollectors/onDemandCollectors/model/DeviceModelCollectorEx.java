/*
 * Adapts a device model value supplied by a subclass into the SDK's own DeviceModelModel, so it
 * can serve as the on-demand collector named "device_model". collectItem calls getCollectedItem
 * and copies its model field into a new DeviceModelModel. The name, config key and collector ID
 * are fixed constants for this collector.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.model;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.device.model.DeviceModelModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DeviceModelCollectorEx extends  OnDemandCollectorEx{

    /**
     * Hook for subclasses. It may return null when no model is available, and collectItem then
     * returns null too.
     */
    @Nullable
    public abstract DeviceModelModelEx getCollectedItem();

    @NotNull
    @Override
    public String getFriendlyName(){return "device_model";}

    @NotNull
    @Override
    public ConfigKeys getConfigKey(){return ConfigKeys.enableDeviceModelFeature;}

    @NotNull
    @Override
    public CollectorID getCollectorID(){return CollectorID.DeviceModel;}

    @Nullable
    @Override
    public DeviceModelModel collectItem() {
        DeviceModelModelEx ex = getCollectedItem();
        if(ex != null){
            return new DeviceModelModel(ex.getModel());
        }
        return null;
    }

}

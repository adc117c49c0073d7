package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.cores;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.hardware.DeviceCoresModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

/**
 * Used to collect the amount of core that the device has
 */
public abstract class DeviceCoresCollectorEx extends OnDemandCollectorEx {

    /**
     * The collector ID, config key and friendly name are fixed here, so a subclass has to supply
     * only getCollectedItem.
     */
    @Override
    public CollectorID getCollectorID() {
        return CollectorID.DeviceCores;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableCoresFeature;
    }

    @Override
    public String getFriendlyName() {
        return "cores";
    }

    /**
     * Collects a {@link DeviceCoresModelEx} instance that will be converted to
     * an API's {@link DeviceCoresModel}.
     */
    @Override
    public DeviceCoresModel collectItem() {
        DeviceCoresModelEx deviceCoresModelEx = getCollectedItem();
        // If the subclass returns no item, this returns null rather than building an empty model.
        if (deviceCoresModelEx != null) {
            // Only the core count is carried into the API model.
            return new DeviceCoresModel(deviceCoresModelEx.getDeviceCores());
        }
        return null;
    }

    /**
     * Implement this method to collect a {@link DeviceCoresModelEx} instance that
     * will be converted to an API's {@link DeviceCoresModel} instance.
     *
     * @return a {@link DeviceCoresModelEx} instance
     */
    public abstract DeviceCoresModelEx getCollectedItem();
}

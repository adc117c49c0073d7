package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.deviceMemory;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.hardware.DeviceMemoryModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

/**
 * Used to collect the device memory.
 */
public abstract class DeviceMemoryCollectorEx extends OnDemandCollectorEx {

    /**
     * The collector ID, config key and friendly name are fixed here, so a subclass has to supply
     * only getCollectedItem.
     */
    @Override
    public CollectorID getCollectorID() {
        return CollectorID.DeviceMemory;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableMemoryFeature;
    }

    @Override
    public String getFriendlyName() {
        return "device_memory";
    }

    /**
     * Collects a {@link DeviceMemoryModelEx} instance that will be converted to
     * an API's {@link DeviceMemoryModel} instance.
     */
    @Override
    public DeviceMemoryModel collectItem() {
        DeviceMemoryModelEx deviceMemoryModelEx = getCollectedItem();
        // If the subclass returns no item, this returns null rather than building an empty model.
        if (deviceMemoryModelEx != null) {
            // Only the memory value is carried into the API model.
            return new DeviceMemoryModel(deviceMemoryModelEx.getDeviceMemory());
        }
        return null;
    }

    /**
     * Implement this method to collect a {@link DeviceMemoryModelEx} instance that
     * will be converted to an API's {@link DeviceMemoryModel} instance.
     *
     * @return a {@link DeviceMemoryModelEx} instance
     */
    public abstract DeviceMemoryModelEx getCollectedItem();
}

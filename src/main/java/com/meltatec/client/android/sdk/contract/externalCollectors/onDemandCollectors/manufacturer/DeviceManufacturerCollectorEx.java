/*
 * Bridges an app-provided manufacturer value into the SDK's DeviceManufacturer collector.
 * getCollectedItem supplies a DeviceManufacturerModelEx, and collectItem copies its
 * getManufacturer value into a new DeviceManufacturerModel, gated by
 * enableDeviceManufacturerFeature.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.manufacturer;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.device.manufacturer.DeviceManufacturerModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

public abstract class DeviceManufacturerCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.DeviceManufacturer;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableDeviceManufacturerFeature;
    }

    @Override
    public String getFriendlyName() {
        return "device_manufacturer";
    }

    @Override
    public DeviceManufacturerModel collectItem() {
        DeviceManufacturerModelEx epiItem = getCollectedItem();
        if(epiItem != null) {
            return new DeviceManufacturerModel(epiItem.getManufacturer());
        }
        return null;
    }

    /**
     * Implemented by the app. Returning null means collectItem reports no manufacturer model for
     * this collection.
     */
    public abstract DeviceManufacturerModelEx getCollectedItem();

}

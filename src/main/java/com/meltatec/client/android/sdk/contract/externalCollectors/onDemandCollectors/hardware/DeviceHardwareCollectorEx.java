/*
 * Bridges app-provided hardware data into the SDK's hardware collector. getCollectedItem supplies
 * a DeviceHardwareModelEx, and collectItem passes its hardware value to a new DeviceHardwareModel,
 * reported under CollectorID.DeviceHardware and gated by enableDeviceHardwareFeature.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.hardware;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.device.hardware.DeviceHardwareModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

public abstract class DeviceHardwareCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.DeviceHardware;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableDeviceHardwareFeature;
    }

    @Override
    public String getFriendlyName() {
        return "device_hardware";
    }

    @Override
    public DeviceHardwareModel collectItem() {
        DeviceHardwareModelEx epiItem = getCollectedItem();
        if(epiItem != null) {
            return new DeviceHardwareModel(epiItem.getHardware());
        }
        return null;
    }

    /**
     * The app implements this. It is called once per collectItem call, and may return null to skip
     * the model.
     */
    public abstract DeviceHardwareModelEx getCollectedItem();

}

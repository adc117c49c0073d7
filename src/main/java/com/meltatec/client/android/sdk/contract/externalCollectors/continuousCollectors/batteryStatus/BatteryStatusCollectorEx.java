/*
 * Turns a subclass-supplied battery reading into a BatteryStatusModel on the on-demand path,
 * fixing collector id, config key and name, and adding context id, event id and time.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.batteryStatus;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.hardware.BatteryStatusModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

public abstract class BatteryStatusCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.BatteryStatus;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.isBatteryStatusEvents;
    }

    @Override
    public String getFriendlyName() {
        return "battery_status";
    }

    @Override
    public BatteryStatusModel collectItem() {
        // A null reading makes collectItem return null rather than build a model.
        BatteryStatusModelEx batteryModel = getCollectedItem();
        if (batteryModel != null) {
            long eventId = getCurrentEventId();
            // The timestamp is taken now, not when the subclass made its reading, so a cached
            // reading gets the current time.
            return new BatteryStatusModel(
                    getContextIDCache().get(), eventId, System.currentTimeMillis(),
                    batteryModel.getChargeLevel(), batteryModel.isCharging(), batteryModel.getPowerSource());
        }
        return null;
    }

    public abstract BatteryStatusModelEx getCollectedItem();
}

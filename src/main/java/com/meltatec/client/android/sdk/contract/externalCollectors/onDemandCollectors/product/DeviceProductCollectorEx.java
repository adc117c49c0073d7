/*
 * Wraps a device product value supplied by a subclass as the SDK's DeviceProductModel, for the
 * on-demand collector named "device_product" and tied to the enableDeviceProductFeature config
 * key. collectItem calls getCollectedItem once per invocation and copies its product field into a
 * new model.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.product;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.device.product.DeviceProductModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DeviceProductCollectorEx extends OnDemandCollectorEx {

    @Nullable
    public abstract DeviceProductModelEx getCollectedItem();

    @NotNull
    @Override
    public String getFriendlyName(){return "device_product";}

    @NotNull
    @Override
    public ConfigKeys getConfigKey(){return ConfigKeys.enableDeviceProductFeature;}

    @NotNull
    @Override
    public CollectorID getCollectorID(){return CollectorID.DeviceProduct;}

    @Nullable
    @Override
    public DeviceProductModel collectItem() {
        DeviceProductModelEx ex = getCollectedItem();
        // A null item from the subclass is returned as null, so callers must handle a missing
        // result.
        if(ex != null){
            return new DeviceProductModel(ex.getProduct());
        }
        return null;
    }

}

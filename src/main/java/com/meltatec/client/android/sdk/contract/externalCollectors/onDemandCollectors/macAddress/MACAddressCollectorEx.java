/*
 * Lets an app report a MAC address through the SDK's MACAddress collector. getCollectedItem
 * supplies a MACAddressModelEx, and collectItem passes its getMacAddress value to a new
 * MACAddressModel, gated by enableMACAddressFeature.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.macAddress;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.device.macAddress.MACAddressModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

public abstract class MACAddressCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.MACAddress;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableMACAddressFeature;
    }

    @Override
    public String getFriendlyName() {
        return "mac_address";
    }

    @Override
    public MACAddressModel collectItem() {
        MACAddressModelEx epiItem = getCollectedItem();
        if(epiItem != null) {
            return new MACAddressModel(epiItem.getMacAddress());
        }
        return null;
    }

    /**
     * The app implements this, and it is called once per collectItem call. A null return
     * suppresses the model.
     */
    public abstract MACAddressModelEx getCollectedItem();

}

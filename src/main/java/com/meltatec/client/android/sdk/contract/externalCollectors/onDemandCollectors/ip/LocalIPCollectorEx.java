/*
 * Lets an app report its local IP addresses through the SDK's LocalIP collector. getCollectedItem
 * supplies a LocalIPModelEx, and collectItem hands the list returned by getIpList to a new
 * LocalIPModel, gated by enableLocalIPAddressFeature.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.ip;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.ip.LocalIPModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

public abstract class LocalIPCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.LocalIP;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableLocalIPAddressFeature;
    }

    @Override
    public String getFriendlyName() {
        return "l_ips";
    }

    @Override
    public LocalIPModel collectItem() {
        LocalIPModelEx epiItem = getCollectedItem();
        if(epiItem != null) {
            return new LocalIPModel(epiItem.getIpList());
        }
        return null;
    }

    /**
     * Implemented by the app. A null return means collectItem produces no model.
     */
    public abstract LocalIPModelEx getCollectedItem();

}

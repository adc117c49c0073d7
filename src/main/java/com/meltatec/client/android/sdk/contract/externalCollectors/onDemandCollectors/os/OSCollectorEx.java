/*
 * Bridges an operating-system value supplied by a subclass into the SDK's OSModel, so it can be
 * gathered as the on-demand collector named "os". collectItem asks getCollectedItem for the value
 * and copies its os field into a new OSModel. It returns null when the subclass supplied nothing.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.os;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.os.OSModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class OSCollectorEx extends OnDemandCollectorEx {

    /**
     * Implemented by subclasses; each collectItem call invokes it exactly once.
     */
    @Nullable
    public abstract OSModelEx getCollectedItem();

    @NotNull
    @Override
    public String getFriendlyName(){return "os";}

    @NotNull
    @Override
    public ConfigKeys getConfigKey(){return ConfigKeys.enableOSVersionFeature;}

    @NotNull
    @Override
    public CollectorID getCollectorID(){return CollectorID.OS;}

    @Nullable
    @Override
    public OSModel collectItem() {
        OSModelEx ex = getCollectedItem();
        if(ex != null){
            return new OSModel(ex.getOs());
        }
        return null;
    }

}

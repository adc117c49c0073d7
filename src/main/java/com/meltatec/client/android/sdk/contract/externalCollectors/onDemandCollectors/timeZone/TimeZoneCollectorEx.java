/*
 * Adapts a time zone value supplied by a subclass into the SDK's TimeZoneModel, so it can serve as
 * the on-demand "time_zone" collector tied to the enableTimeZoneFeature config key. collectItem
 * calls getCollectedItem and passes its timezone offset unchanged to the new model.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.timeZone;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.os.timezone.TimeZoneModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TimeZoneCollectorEx extends OnDemandCollectorEx {

    @Nullable
    public abstract TimeZoneModelEx getCollectedItem();

    @NotNull
    @Override
    public String getFriendlyName(){return "time_zone";}

    @NotNull
    @Override
    public ConfigKeys getConfigKey(){return ConfigKeys.enableTimeZoneFeature;}

    @NotNull
    @Override
    public CollectorID getCollectorID(){return CollectorID.Timezone;}

    @Nullable
    @Override
    public TimeZoneModel collectItem() {
        TimeZoneModelEx ex = getCollectedItem();
        if(ex != null){
            // No conversion happens here, so the offset's units and sign are whatever
            // getTimezoneOffset returns. A null item yields null.
            return new TimeZoneModel(ex.getTimezoneOffset());
        }
        return null;
    }

}

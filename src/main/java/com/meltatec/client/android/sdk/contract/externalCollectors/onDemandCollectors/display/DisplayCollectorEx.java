package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.display;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.hardware.DisplayModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

/**
 * Used to collect the display information.
 */
public abstract class DisplayCollectorEx extends OnDemandCollectorEx {

    /**
     * The collector ID, config key and friendly name are fixed here, so a subclass has to supply
     * only getCollectedItem.
     */
    @Override
    public CollectorID getCollectorID() {
        return CollectorID.Display;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableDisplayFeature;
    }

    @Override
    public String getFriendlyName() {
        return "display";
    }

    /**
     * Collects a {@link DisplayModelEx} instance that will be converted to
     * a API's {@link DisplayModel}.
     *
     * @return a {@link DisplayModel}
     */
    @Override
    public DisplayModel collectItem() {
        DisplayModelEx displayModelEx = getCollectedItem();
        // If the subclass returns no item, this returns null rather than building an empty model.
        if (displayModelEx != null) {
            // The first argument is always a fixed -1. Only the width, height, xdpi and ydpi come
            // from the subclass's item.
            return new DisplayModel(-1, displayModelEx.getWidth(),
                    displayModelEx.getHeight(), displayModelEx.getXdpi(), displayModelEx.getYdpi());
        }
        return null;
    }

    /**
     * Implement this method to collect a {@link DisplayModelEx} instance that will be
     * converted to an API's {@link DisplayModel}.
     *
     * @return a {@link DisplayModelEx} instance
     */
    public abstract DisplayModelEx getCollectedItem();
}

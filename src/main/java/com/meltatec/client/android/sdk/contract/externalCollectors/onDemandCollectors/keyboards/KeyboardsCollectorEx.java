/*
 * Adapts an app-supplied keyboard list to the SDK's Keyboards collector. The subclass returns a
 * KeyboardsModelEx, and collectItem wraps its getKeyboards value in a KeyboardModel, gated by
 * enableKeyboardsFeature.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.keyboards;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.os.keyboard.KeyboardModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

public abstract class KeyboardsCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.Keyboards;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableKeyboardsFeature;
    }

    @Override
    public String getFriendlyName() {
        return "keyboards";
    }

    @Override
    public KeyboardModel collectItem() {
        KeyboardsModelEx epiItem = getCollectedItem();
        if(epiItem != null) {
            return new KeyboardModel(epiItem.getKeyboards());
        }
        return null;
    }

    /**
     * The app implements this, and may return null when it has no keyboard data.
     */
    public abstract KeyboardsModelEx getCollectedItem();

}

/*
 * Adapts an app-supplied emulator verdict to the SDK's emulator collector. The subclass returns an
 * EmulatorModelEx from getCollectedItem, and collectItem copies its isEmulator flag into a new
 * EmulatorModel, reported under CollectorID.Emulator and gated by enableEmulatorDetectorFeature.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.emulator;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.emulator.EmulatorModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

public abstract class EmulatorCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.Emulator;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableEmulatorDetectorFeature;
    }

    @Override
    public String getFriendlyName() {
        return "is_emulator";
    }

    @Override
    public EmulatorModel collectItem() {
        EmulatorModelEx epiItem = getCollectedItem();
        if(epiItem != null) {
            return new EmulatorModel(epiItem.isEmulator());
        }
        return null;
    }

    public abstract EmulatorModelEx getCollectedItem();

}

/*
 * Lets an app supply its own device fingerprint to the SDK. The subclass returns a
 * DeviceFingerprintModelEx, and collectItem wraps its fingerprint value in a
 * DeviceFingerprintModel, reported under CollectorID.DeviceFingerprint and gated by
 * enableDeviceFingerprintFeature.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.fingerprint;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.device.fingerprint.DeviceFingerprintModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

public abstract class DeviceFingerprintCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.DeviceFingerprint;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableDeviceFingerprintFeature;
    }

    @Override
    public String getFriendlyName() {
        return "device_fingerprint";
    }

    @Override
    public DeviceFingerprintModel collectItem() {
        DeviceFingerprintModelEx epiItem = getCollectedItem();
        if(epiItem != null) {
            return new DeviceFingerprintModel(epiItem.getFingerprint());
        }
        return null;
    }

    /**
     * The app implements this. It is called once each time collectItem runs, and returning null
     * means no fingerprint model is produced.
     */
    public abstract DeviceFingerprintModelEx getCollectedItem();

}

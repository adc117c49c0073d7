package com.meltatec.client.android.sdk.contract.externalCollectors;

import com.meltatec.android.commonsdk.backend.BackendModel;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.android.commonsdk.collection.collectors.ContinuousCollector;

/**
 * Base for external continuous collectors.
 * This marks the collector as external.
 * @see OnDemandCollectorEx
 */
public abstract class ContinuousCollectorEx<TModel> extends ContinuousCollector<BackendModel> {

    /**
     * @return ConfigKeys.none, always passing the config check.
     * Override for your implementation.
     */
    @Override
    public ConfigKeys getConfigKey() {
        // Base collectors stay fixed on BackendModel, while TModel is only the type handed to
        // onCollectedData.
        return ConfigKeys.none;
    }

    @Override
    public boolean getIExternalCollector() {
        // Returning true is what marks subclasses as external collectors.
        return true;
    }

    /**
     * The received collected data, to be get from the inheritor.
     *
     * @param data The received data.
     */
    public abstract void onCollectedData(TModel data);

    /**
     * Override this method with your start call.
     */
    public abstract void onStart();
}

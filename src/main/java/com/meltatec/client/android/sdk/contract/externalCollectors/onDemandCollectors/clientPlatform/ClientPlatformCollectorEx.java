package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.clientPlatform;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.os.ClientPlatformModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

/**
 * Used to collect client platform information.
 */
public abstract class ClientPlatformCollectorEx extends OnDemandCollectorEx {

    /**
     * The collector ID, config key and friendly name are fixed here, so a subclass has to supply
     * only getCollectedItem.
     */
    @Override
    public CollectorID getCollectorID() {
        return CollectorID.ClientPlatform;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enablePlatformFeature;
    }

    @Override
    public String getFriendlyName() {
        return "client_platform";
    }

    /**
     * Collects a {@link ClientPlatformModelEx} instance that will
     * be converted to an API's {@link ClientPlatformModel} instance.
     */
    @Override
    public ClientPlatformModel collectItem() {
        ClientPlatformModelEx clientPlatformModelEx = getCollectedItem();
        // If the subclass returns no item, this returns null rather than building an empty model.
        if (clientPlatformModelEx != null) {
            // Only the platform value is carried from the subclass's item into the API model.
            return new ClientPlatformModel(clientPlatformModelEx.getPlatform());
        }
        return null;
    }

    /**
     * Implement this method to provide a {@link ClientPlatformModelEx} instance that
     * will be converted to an API's {@link ClientPlatformModel} instance.
     *
     * @return a {@link ClientPlatformModelEx} instance
     */
    public abstract ClientPlatformModelEx getCollectedItem();
}

/*
 * Adapts a subclass-supplied value into the SDK's application-version collector. The subclass
 * implements getCollectedItem, and collectItem copies the version from its result into an
 * ApplicationVersionModel. The three fixed accessors bind the collector to its CollectorID, to the
 * ConfigKeys entry that enables it and to the "application_version" name.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.appVersion;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.application.ApplicationVersionModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

/**
 * Used to collect the application version information.
 */
public abstract class ApplicationVersionCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.ApplicationVersion;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableApplicationVersion;
    }

    @Override
    public String getFriendlyName() {
        return "application_version";
    }

    /**
     * Collect a {@link ApplicationVersionModelEx} instance that will be
     * converted to API's {@link ApplicationVersionModel}.
     */
    @Override
    public ApplicationVersionModel collectItem() {
        // The subclass hook runs once per collectItem call. A null result is passed on as a null
        // model rather than an empty one, so callers must handle having no data.
        ApplicationVersionModelEx applicationVersionModelEx = getCollectedItem();
        if (applicationVersionModelEx != null) {
            return new ApplicationVersionModel(applicationVersionModelEx.getVersion());
        }
        return null;
    }

    /**
     * @return a {@link ApplicationVersionModelEx} instance
     */
    public abstract ApplicationVersionModelEx getCollectedItem();
}

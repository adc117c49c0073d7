/*
 * Wraps a subclass-supplied ApplicationNameModelEx as the SDK's application-name collector.
 * collectItem calls the abstract getCollectedItem and builds an ApplicationNameModel from its
 * application name and package name. The fixed accessors bind it to the ApplicationName collector
 * ID, the enableApplicationNameFeature switch and the "application_name" label.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.applicationName;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.application.ApplicationNameModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

/**
 * Used to collect the application name.
 */
public abstract class ApplicationNameCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.ApplicationName;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableApplicationNameFeature;
    }

    @Override
    public String getFriendlyName() {
        return "application_name";
    }

    /**
     * Collects a {@link ApplicationNameModelEx}  instance that will be converted to API's
     * {@link ApplicationNameModel} instance.
     */
    @Override
    public ApplicationNameModel collectItem() {
        ApplicationNameModelEx applicationNameModel = getCollectedItem();
        if (applicationNameModel != null) {
            // The argument order follows the model's constructor, with the application name first
            // and the package name second. When the hook returns null, the method returns null
            // below instead of building a model.
            return new ApplicationNameModel(applicationNameModel.getApplicationName(),
                    applicationNameModel.getPackageName());
        }
        return null;
    }

    /**
     * @return a {@link ApplicationNameModelEx} instance
     */
    public abstract ApplicationNameModelEx getCollectedItem();
}

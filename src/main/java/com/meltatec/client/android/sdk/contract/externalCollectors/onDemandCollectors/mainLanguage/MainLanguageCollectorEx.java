/*
 * Adapts an app-supplied primary language to the SDK's MainLanguage collector. The subclass
 * returns a MainLanguageModelEx, and collectItem wraps its getMainLanguage value in a
 * MainLanguageModel, gated by enableMainLanguageFeature and named main_lang.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.mainLanguage;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.os.mainLanguage.MainLanguageModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

public abstract class MainLanguageCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.MainLanguage;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableMainLanguageFeature;
    }

    @Override
    public String getFriendlyName() {
        return "main_lang";
    }

    @Override
    public MainLanguageModel collectItem() {
        MainLanguageModelEx epiItem = getCollectedItem();
        if(epiItem != null) {
            return new MainLanguageModel(epiItem.getMainLanguage());
        }
        return null;
    }

    /**
     * The app implements this. It is called once each time collectItem runs, and may return null
     * when no main language is available.
     */
    public abstract MainLanguageModelEx getCollectedItem();

}

/*
 * Adapts app-provided language data to the SDK's language collector. The subclass returns a
 * LanguagesModelEx, and collectItem wraps its getLanguages value in a LanguageModel, reported
 * under CollectorID.Language and gated by enableLanguagesFeature.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.languages;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.os.language.LanguageModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;

public abstract class LanguagesCollectorEx extends OnDemandCollectorEx {


    @Override
    public CollectorID getCollectorID() {
        return CollectorID.Language;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableLanguagesFeature;
    }

    @Override
    public String getFriendlyName() {
        return "languages";
    }

    @Override
    public LanguageModel collectItem() {
        LanguagesModelEx epiItem = getCollectedItem();
        if(epiItem != null) {
            return new LanguageModel(epiItem.getLanguages());
        }
        return null;
    }

    /**
     * The app implements this. It is called once per collectItem call.
     */
    public abstract LanguagesModelEx getCollectedItem();

}

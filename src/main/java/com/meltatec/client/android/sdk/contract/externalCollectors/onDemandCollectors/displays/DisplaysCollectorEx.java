/*
 * Converts a subclass-supplied set of displays into the SDK's DisplaysModel. collectItem gets the
 * configuration repository and the hash service, then asks the subclass for its DisplaysModelEx.
 * For each display it builds a DisplaysModel.DisplayModel with the width, height, x and y dpi, and
 * a name passed through getTruncatedHash. The truncation length is read from
 * "displaysNameTruncationLength", so the configuration must be available first. A null from the
 * subclass returns null.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.displays;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.client.android.sdk.collection.collectors.hardware.DisplaysModel;
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx;
import com.meltatec.client.android.sdk.core.hash.HashService;
import com.meltatec.client.android.sdk.di.SdkInjectorKt;

import configuration.ConfigurationRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;

import locator.SdkServiceLocator;

/**
 * Used to collect the displays information.
 */
public abstract class DisplaysCollectorEx extends OnDemandCollectorEx {

    @Override
    public CollectorID getCollectorID() {
        return CollectorID.Displays;
    }

    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableDisplaysCollection;
    }

    @Override
    public String getFriendlyName() {
        return "displays";
    }

    /**
     * Collect a {@link DisplaysModelEx} that will be converted to
     * an API's {@link DisplaysModel}.
     */
    @Override
    public DisplaysModel collectItem() throws JSONException {
        ConfigurationRepository configurationRepository = SdkServiceLocator.getInstance().provideConfigurationRepository();
        HashService hashService = SdkInjectorKt.getSdkInjector().provideHashService();
        DisplaysModelEx displaysModelEx = getCollectedItem();
        // This is looked up before the null check, so it runs on every call, even when the
        // subclass returns no displays.
        int maxLen = configurationRepository.getInt("displaysNameTruncationLength");
        if (displaysModelEx != null) {
            Iterable<DisplayDataModelEx> displays = displaysModelEx.getDisplays();
            // This sets the initial capacity only: the size of displays when it is a Collection,
            // otherwise 10. Elements are added in input order.
            Collection<DisplaysModel.DisplayModel> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(displays, 10));
            for (DisplayDataModelEx display : displays) {
                // The hashed, truncated name replaces the raw display name in the returned model.
                String truncatedDisplayName = hashService.getTruncatedHash(display.getName(), maxLen);
                // The JSON form is built but only the model below is returned.
                JSONObject object = new JSONObject();
                object.put("width", display.getWidth());
                object.put("height", display.getHeight());
                object.put("xdpi", display.getXdpi());
                object.put("ydpi", display.getYdpi());
                object.put("name", truncatedDisplayName);
                object.put("isCaptured", "null");
                // The field order follows the constructor: width, height, xdpi, ydpi, then the
                // truncated name.
                collection.add(new DisplaysModel.DisplayModel(display.getWidth(), display.getHeight(), display.getXdpi(),
                        display.getYdpi(), truncatedDisplayName));
            }
            // The collection is copied into a List, so an empty displays iterable gives a model
            // with an empty list rather than null.
            List<DisplaysModel.DisplayModel> collect = CollectionsKt.toList(collection);
            return new DisplaysModel(collect);
        }
        return null;
    }

    /**
     * Implement this method to collect a {@link DisplaysModelEx}.
     *
     * @return a {@link DisplaysModelEx} instance
     */
    public abstract DisplaysModelEx getCollectedItem();
}

/*
 * Collector tied to the MouseEvents collector id, the enableMouseEventsFeature config key and the
 * friendly name mouseEvents. Its constructor, start and stop do nothing, so it gathers no data
 * itself and only supplies these identifiers to AbstractCollector.
 */
package com.meltatec.client.android.sdk.collection.collectors.hybrid;

import com.meltatec.android.commonsdk.collection.CollectorID;
import com.meltatec.android.commonsdk.collection.ConfigKeys;
import com.meltatec.android.commonsdk.collection.collectors.AbstractCollector;

import org.jetbrains.annotations.NotNull;

public final class MouseEventsCollector extends AbstractCollector<MouseEventModel> {

    public MouseEventsCollector() {
        // Do nothing
    }

    @Override
    public void start() {
        // Do nothing
    }

    @Override
    public void stop() {
        // Do nothing
    }

    @NotNull
    @Override
    public ConfigKeys getConfigKey() {
        return ConfigKeys.enableMouseEventsFeature;
    }

    @NotNull
    @Override
    public String getFriendlyName() {
        return "mouseEvents";
    }

    @NotNull
    @Override
    public CollectorID getCollectorID() {
        return CollectorID.MouseEvents;
    }
}

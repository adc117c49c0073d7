/*
 * Exposes multi-SIM data collection to the base collector framework, switched on by its own config
 * key and reported as sim_ext_data under the SimExtData ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.simData

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

class MultiSimDataCollector(private val multiSimService: MultiSimService) :
    BaseCollector<StaticCollectionItem>() {
    override val friendlyName: String
        get() = "sim_ext_data"

    override val configKey: ConfigKeys
        get() = ConfigKeys.enableMultiSimDataFeature

    override val collectorID: CollectorID
        get() = CollectorID.SimExtData

    /**
     * The return type narrows the declared StaticCollectionItem to MultiSimDataModel, and the
     * collector itself only delegates to the service.
     */
    override fun runCollection(): MultiSimDataModel = multiSimService.collectMultiSimDataModel()
}

/*
 * Exposes single-SIM data collection to the base collector framework, switched by the
 * enableSimDataFeature key and reported as sim_data under the SimData ID.
 */
package com.meltatec.client.android.sdk.collection.collectors.simData

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.collection.StaticCollectionItem

class SimDataCollector(private val singleSimService: SingleSimService) :
    BaseCollector<StaticCollectionItem>() {

    override val friendlyName: String
        get() = "sim_data"

    override val configKey: ConfigKeys
        get() = ConfigKeys.enableSimDataFeature

    override val collectorID: CollectorID
        get() = CollectorID.SimData

    /**
     * Narrows the declared StaticCollectionItem result to SimDataModel and only delegates to the
     * single-SIM service.
     */
    override fun runCollection(): SimDataModel =
        singleSimService.collectSimDataModel()
}

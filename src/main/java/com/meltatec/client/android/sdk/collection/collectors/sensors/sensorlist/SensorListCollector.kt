/*
 * Collects the list of supported sensors: the base collector uses the config key, name and ID
 * below, and runCollection wraps the sensor service's list in a model.
 */
package com.meltatec.client.android.sdk.collection.collectors.sensors.sensorlist

import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.BaseCollector
import com.meltatec.client.android.sdk.collection.SensorService

class SensorListCollector(
    private var sensorService: SensorService
) : BaseCollector<SensorListModel>() {
    override val configKey: ConfigKeys
        get() = ConfigKeys.isSensorList

    override val friendlyName: String
        get() = "sensor_list"

    override val collectorID: CollectorID
        get() = CollectorID.SensorList

    override fun runCollection(): SensorListModel {
        // run only binds the returned list to this for the constructor call.
        return sensorService.getSupportedSensors().run {
            SensorListModel(this)
        }
    }
}

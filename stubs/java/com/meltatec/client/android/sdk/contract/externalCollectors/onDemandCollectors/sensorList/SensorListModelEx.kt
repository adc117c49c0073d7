// Stand-in for the behaviour SDK's input from the host for the sensor list collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.sensorList

data class SensorListModelEx(val sensorList: List<String>)

// Stand-in for the behaviour SDK's input from the host for the device model collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.model

data class DeviceModelModelEx(val model: String)

// Stand-in for the behaviour SDK's input from the host for the device hardware collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.hardware

data class DeviceHardwareModelEx(val hardware: String)

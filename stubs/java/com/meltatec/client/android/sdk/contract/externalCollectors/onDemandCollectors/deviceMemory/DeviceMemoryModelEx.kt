// Stand-in for the behaviour SDK's input from the host for the device memory collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.deviceMemory

data class DeviceMemoryModelEx(val deviceMemory: Double)

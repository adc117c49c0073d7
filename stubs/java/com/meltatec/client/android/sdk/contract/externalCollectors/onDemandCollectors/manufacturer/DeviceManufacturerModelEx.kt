// Stand-in for the behaviour SDK's input from the host for the device manufacturer collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.manufacturer

data class DeviceManufacturerModelEx(val manufacturer: String)

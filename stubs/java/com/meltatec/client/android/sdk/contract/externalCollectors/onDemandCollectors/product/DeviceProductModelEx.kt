// Stand-in for the behaviour SDK's input from the host for the device product collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.product

data class DeviceProductModelEx(val product: String)

// Stand-in for the behaviour SDK's input from the host for the MAC address collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.macAddress

data class MACAddressModelEx(val macAddress: String)

// Stand-in for the behaviour SDK's input from the host for the network interfaces collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.networkInterfaces

data class NetworkInterfacesModelEx(val networkInterfaces: List<NetworkInterfaceModelEx>)

data class NetworkInterfaceModelEx(val name: String?, val address: String?)

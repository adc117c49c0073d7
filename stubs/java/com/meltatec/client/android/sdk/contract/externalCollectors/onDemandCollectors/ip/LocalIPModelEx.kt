// Stand-in for the behaviour SDK's input from the host for the local IP collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.ip

data class LocalIPModelEx(val ipList: List<String>)

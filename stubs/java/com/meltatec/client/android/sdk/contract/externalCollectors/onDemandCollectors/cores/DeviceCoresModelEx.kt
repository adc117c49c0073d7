// Stand-in for the behaviour SDK's input from the host for the cores collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.cores

data class DeviceCoresModelEx(val deviceCores: Int)

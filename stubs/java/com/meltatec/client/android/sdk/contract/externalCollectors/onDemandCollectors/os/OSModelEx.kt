// Stand-in for the behaviour SDK's input from the host for the OS collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.os

data class OSModelEx(val os: String)

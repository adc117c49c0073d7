// Stand-in for the behaviour SDK's input from the host for the rooted device collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.rootedInfo

data class JailbreakModelEx(val isRooted: Boolean, val applications: List<String>, val paths: List<String>, val permissions: List<String>)

// Stand-in for the behaviour SDK's input from the host for the application version collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.appVersion

data class ApplicationVersionModelEx(val version: String)

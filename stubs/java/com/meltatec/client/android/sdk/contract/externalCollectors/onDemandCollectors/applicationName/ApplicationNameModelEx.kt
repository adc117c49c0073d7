// Stand-in for the behaviour SDK's input from the host for the application name collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.applicationName

data class ApplicationNameModelEx(val applicationName: String, val packageName: String)

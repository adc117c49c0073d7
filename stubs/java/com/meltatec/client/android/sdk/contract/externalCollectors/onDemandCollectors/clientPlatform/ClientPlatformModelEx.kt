// Stand-in for the behaviour SDK's input from the host for the client platform collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.clientPlatform

data class ClientPlatformModelEx(val platform: String)

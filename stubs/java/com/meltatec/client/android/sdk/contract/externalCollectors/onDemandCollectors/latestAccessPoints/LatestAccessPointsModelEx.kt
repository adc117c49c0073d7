// Stand-in for the behaviour SDK's input from the host for the latest access points collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.latestAccessPoints

data class LatestAccessPointsModelEx(val accessPointsList: List<AccessPointModelEx>)

data class AccessPointModelEx(val level: Int, val ssid: String, val bssid: String)

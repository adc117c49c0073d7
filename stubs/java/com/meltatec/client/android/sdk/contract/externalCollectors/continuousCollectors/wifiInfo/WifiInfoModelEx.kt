// Stand-in for the behaviour SDK's input from the host for the Wi-Fi collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.wifiInfo

data class WifiInfoModelEx(val ssid: String?, val bssid: String?, val ip: String?)

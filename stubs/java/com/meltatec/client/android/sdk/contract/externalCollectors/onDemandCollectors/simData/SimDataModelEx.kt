// Stand-in for the behaviour SDK's input from the host for the SIM data collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.simData

data class SimDataModelEx(val carrierName: String, val isoCountryCode: String, val mobileCountryCode: String, val mobileNetworkCode: String)

// Stand-in for the behaviour SDK's input from the host for the device fingerprint collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.fingerprint

data class DeviceFingerprintModelEx(val fingerprint: String)

// Stand-in for the behaviour SDK's input from the host for the keyboards collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.keyboards

data class KeyboardsModelEx(val keyboards: List<String>)

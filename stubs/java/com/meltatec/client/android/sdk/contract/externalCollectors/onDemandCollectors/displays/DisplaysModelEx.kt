// Stand-in for the behaviour SDK's input from the host for the displays collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.displays

data class DisplaysModelEx(val displays: List<DisplayDataModelEx>)

data class DisplayDataModelEx(val width: Int, val height: Int, val xdpi: Float, val ydpi: Float, val name: String)

// Stand-in for the behaviour SDK's input from the host for the display collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.display

data class DisplayModelEx(val width: Int, val height: Int, val xdpi: Float, val ydpi: Float)

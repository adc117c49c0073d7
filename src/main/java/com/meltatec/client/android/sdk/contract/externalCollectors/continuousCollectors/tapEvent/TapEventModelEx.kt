/*
 * Holds the raw float tap position given to TapEventCollectorEx.onCollectedData.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.tapEvent

data class TapEventModelEx(val x: Float, val y: Float)

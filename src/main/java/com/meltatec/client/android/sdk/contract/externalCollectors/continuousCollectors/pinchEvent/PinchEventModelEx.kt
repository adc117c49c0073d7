/*
 * Coordinates and scale of one pinch; the collector masks only x and y.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.pinchEvent

data class PinchEventModelEx(
    val x: Float,
    val y: Float,
    val scale: Float
)

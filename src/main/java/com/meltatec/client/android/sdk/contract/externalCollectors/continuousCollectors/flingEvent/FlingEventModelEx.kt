/*
 * Start point and velocity of one fling, as handed in by a subclass.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.flingEvent

data class FlingEventModelEx(
    val startX: Float,
    val startY: Float,
    val velocityX: Float,
    val velocityY: Float
)

/*
 * Position of one long press, as handed in by a subclass.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.longPressEvent

data class LongPressEventModelEx(
    val x: Float,
    val y: Float
)

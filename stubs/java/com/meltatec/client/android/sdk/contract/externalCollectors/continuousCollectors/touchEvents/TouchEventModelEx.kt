// Stand-in for the behaviour SDK's input from the host for the touch events collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.touchEvents

data class TouchEventModelEx(
    val x: Float,
    val y: Float,
    val size: Double,
    val recognitionState: Int,
    val hash: Int,
    val pointerID: Int,
    val touchSizeMajor: Double,
    val touchSizeMinor: Double,
    val touchPressure: Float,
    val sourceType: Int,
    val touchAreaOrientation: Double
)

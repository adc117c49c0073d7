/*
 * Wraps a single DeviceOrientationType value reported by an external orientation collector.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.deviceOrientation

data class DeviceOrientationModelEx(val orientation: DeviceOrientationType)

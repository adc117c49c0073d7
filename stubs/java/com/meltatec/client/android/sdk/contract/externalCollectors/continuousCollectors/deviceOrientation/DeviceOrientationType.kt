// Stand-in for the behaviour SDK's input from the host for the device orientation collector.
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.deviceOrientation

enum class DeviceOrientationType { PORTRAIT, LANDSCAPE }

/*
 * Two accessibility flags handed in by an external collector for each reading.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.accessibilityEvents

public data class AccessibilityEventModelEx(
    val isAccesibility:Boolean,
    val isTouchExploration:Boolean
)

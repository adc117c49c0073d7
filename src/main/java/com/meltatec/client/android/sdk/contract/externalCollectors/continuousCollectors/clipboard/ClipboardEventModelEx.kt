package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.clipboard

import com.meltatec.client.android.sdk.collection.collectors.clipboard.ClipEventType

/**
 * Models clipboard event data at a time to be published
 */
data class ClipboardEventModelEx(val eventType: ClipEventType, val text: String?)

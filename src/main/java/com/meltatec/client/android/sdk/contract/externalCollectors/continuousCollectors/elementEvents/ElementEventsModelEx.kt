/*
 * Holds one raw element event from an external collector; ElementEventsCollectorEx masks its text
 * before queueing.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.elementEvents

import com.meltatec.android.commonsdk.collection.collectors.elements.ElementEventType

data class ElementEventsModelEx(
    val type: ElementEventType,
    val hash: Int,
    val elementID: String,
    val elementValue: String
)

/*
 * Records one element event, such as focus or input, with the element's hash, id and text.
 */
package com.meltatec.android.jetpackcomposesdk.core

import com.meltatec.android.commonsdk.collection.collectors.elements.ElementEventType

class ElementEventData(
    override val hash: Int,
    val elementId: String,
    val type: ElementEventType,
    val value: String
) : CollectorData(hash)

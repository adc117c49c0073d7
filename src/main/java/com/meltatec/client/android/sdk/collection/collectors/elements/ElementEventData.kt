/*
 * Immutable module-internal record of one element event's type, hash, length and element value.
 */
package com.meltatec.client.android.sdk.collection.collectors.elements

import com.meltatec.android.commonsdk.collection.collectors.elements.ElementEventType

internal class ElementEventData(val type: ElementEventType, val hash: Int, val length: Int, val elementValue: String)

// Stand-in for the Compose module's element types and the models its tracker's data becomes.
package com.meltatec.android.jetpackcomposesdk.core

import android.view.MotionEvent
import elementmodels.ElementEventModel
import elementmodels.ElementModel
import keyevents.KeyEventModel
import touchevents.TouchEventModel

enum class ComposeElementType { Button, TextField, Layout }

class KeyEventData(override val hash: Int, val elementId: String, val char: Char) : CollectorData(hash)

class TouchEventData(override val hash: Int, val event: MotionEvent) : CollectorData(hash)

fun isLayout(elementType: ComposeElementType) = elementType == ComposeElementType.Layout

/** A shorter text than before is a deletion. */
fun isBackspace(oldLength: Int, newLength: Int) = newLength < oldLength

/** A button's text is its label, shown to everyone. */
fun String?.isTextView() = this == ComposeElementType.Button.name

/** What is typed into a text field is private and is not sent with the element. */
fun String?.isRemovePrivateData() = this == ComposeElementType.TextField.name

fun getCollectionItem(data: CollectorData): Any = when (data) {
    is ElementData -> ElementModel(
        data.name, data.value, data.id, data.location.first.toInt(), data.location.second.toInt(),
        data.size?.width ?: 0, data.size?.height ?: 0, data.hash
    )
    is ElementEventData ->
        ElementEventModel(0, 0, System.currentTimeMillis(), data.elementId, data.type, data.hash, null, data.value.length, data.value)
    is KeyEventData -> KeyEventModel(data.hash, data.elementId, data.char.toString(), 0)
    is TouchEventData -> TouchEventModel(0, 0, System.currentTimeMillis(), 0, data.hash, 0, 0, 0, 0.0, 0.0, 0f, 0, 0.0, 0.0)
        .also { it.motionEvent = MotionEvent.obtain(data.event) }
}

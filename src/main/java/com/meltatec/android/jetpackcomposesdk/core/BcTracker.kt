/*
 * Attaches analytics collection to a Compose element: one modifier records the element's first
 * layout, touches, focus gains and text changes. Each of these is published as a CollectEvent on
 * an event bus, under a collector ID for that kind. Remembered state links the pieces: the id hash
 * tags every event, and the first measured size marks the element as laid out and unlocks text
 * reporting. The last reported text is the baseline that getNewChar diffs each new value against
 * to find the typed character.
 */
package com.meltatec.android.jetpackcomposesdk.core

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize
import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.collectors.elements.ElementEventType
import com.meltatec.android.jetpackcomposesdk.events.CollectEvent
import com.meltatec.android.jetpackcomposesdk.events.EventBusWrapper
import kotlin.math.abs

/**
 * Public entry point that delegates to the internal overload with the EventBusWrapper object as
 * its bus. With the default null state no key or input events are sent, and element and focus
 * events carry the text "null".
 */
@Suppress("UnusedReceiverParameter")
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.bcTracker(elementTypeType: ComposeElementType, elementId: String, state: Any? = null): Modifier =
    this.bcTracker(elementTypeType, elementId, state, EventBusWrapper)

/**
 * Returns the first character that differs from state at the same position, or the receiver's last
 * character when every overlapping position matches; e.g. "abxc" against "abc" gives 'x', and
 * "abc" against "ab" gives 'c'. The receiver must not be empty, since last() throws on an empty
 * string.
 */
fun String.getNewChar(state: String): Char {
    var index = 0
    forEach {
        if (index < state.length) {
            // index advances only within state's length, so characters past its end are never
            // compared.
            if (it != state[index++]) return it
        }
    }
    return last()
}

/**
 * composed gives each use site its own remembered hash, size and baseline text.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal fun Modifier.bcTracker(
    elementType: ComposeElementType,
    elementId: String,
    state: Any?,
    eventBusWrapper: EventBusWrapper
) = composed {
    var elementHashCode: Int? by remember { mutableStateOf(null) }
    var elementSize: IntSize? by remember { mutableStateOf(null) }
    var lastState: Any? by remember { mutableStateOf(null) }
    // Runs on first composition to derive the hash and seed the baseline; setting elementHashCode
    // changes this effect's key, so it reruns, but both values are already set and are kept.
    DisposableEffect(elementHashCode) {
        if (elementHashCode == null) elementHashCode = abs(elementId.hashCode())
        // Seeds the comparison baseline with the initial text, which is empty when state is null.
        if (lastState == null) lastState = state?.toString() ?: ""
        onDispose { }
    }
    // Reruns whenever state changes. Changes made before the first layout are not reported and
    // leave the baseline alone, so the first reported change is diffed against the initial text.
    DisposableEffect(state) {
        if (state != null) {
            // Key and input events are only reported once the element has been laid out
            elementSize?.let {
                // Publishes a key event, updates the baseline, then publishes an INPUT event with
                // the full text; e.g. baseline "ab" and state "abc" report 'c', or '\b' when
                // isBackspace returns true.
                if ("$state" != "$lastState")
                    eventBusWrapper.publish(
                        CollectEvent(
                            CollectorID.JetpackComposeKeyEvents,
                            getCollectionItem(
                                KeyEventData(
                                    elementHashCode ?: 0,
                                    elementId,
                                    if (isBackspace(lastState.toString().length, state.toString().length))
                                        '\b'
                                    else state.toString().getNewChar("$lastState")
                                )
                            )
                        )
                    ).also { lastState = state.toString() }
                        .also {
                            eventBusWrapper.publish(
                                CollectEvent(
                                    CollectorID.JetpackComposeElementEvents,
                                    getCollectionItem(
                                        ElementEventData(
                                            elementHashCode ?: 0,
                                            elementId,
                                            ElementEventType.INPUT,
                                            state.toString()
                                        )
                                    )
                                )
                            )
                        }
            }
        }
        onDispose {}
    }
    this
        .onGloballyPositioned {
            // Element data is sent only at the first layout; setting elementSize here also enables
            // key and input reporting.
            if (elementSize == null) {
                elementSize = it.size
                eventBusWrapper.publish(
                    CollectEvent(
                        CollectorID.JetpackComposeElements,
                        getCollectionItem(
                            ElementData(
                                hash = elementHashCode ?: 0,
                                size = elementSize,
                                location = it.positionInRoot().x to it.positionInRoot().y,
                                name = elementType.toString(),
                                id = elementId,
                                value = "$state"
                            )
                        )
                    )
                )
            }
        }
        .pointerInteropFilter {
            // Elements that isLayout treats as layouts send no touch events.
            if (isLayout(elementType).not()) {
                eventBusWrapper.publish(
                    CollectEvent(
                        CollectorID.JetpackComposeTouchEvents,
                        getCollectionItem(
                            TouchEventData(
                                elementHashCode ?: 0,
                                it
                            )
                        )
                    )
                )
            }
            // Returning false leaves the event unconsumed for the element's own input handling.
            false
        }
        .onFocusChanged {
            // Only gaining focus is reported, with the current state text as its value.
            if (it.isFocused && isLayout(elementType).not()) {
                eventBusWrapper.publish(
                    CollectEvent(
                        CollectorID.JetpackComposeElementEvents,
                        getCollectionItem(
                            ElementEventData(
                                hash = elementHashCode ?: 0,
                                elementId = elementId,
                                type = ElementEventType.FOCUS,
                                value = "$state"
                            )
                        )
                    )
                )
            }
        }
}

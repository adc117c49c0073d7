// Stand-in for the behaviour SDK's touch actions (sent by ordinal) and touch sources.
package com.meltatec.android.commonsdk.collection.collectors.touch

import android.view.InputDevice
import android.view.MotionEvent

enum class TouchActions {
    DOWN, MOVE, UP, UNSUPPORTED;

    companion object {
        fun fromMotionEvent(event: MotionEvent) = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> DOWN
            MotionEvent.ACTION_MOVE -> MOVE
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> UP
            else -> UNSUPPORTED
        }
    }
}

enum class TouchSourceType {
    TOUCHSCREEN, STYLUS, MOUSE, UNSUPPORTED;

    companion object {
        fun fromMotionEvent(event: MotionEvent) = when {
            event.isFromSource(InputDevice.SOURCE_STYLUS) -> STYLUS
            event.isFromSource(InputDevice.SOURCE_MOUSE) -> MOUSE
            event.isFromSource(InputDevice.SOURCE_TOUCHSCREEN) -> TOUCHSCREEN
            else -> UNSUPPORTED
        }
    }
}

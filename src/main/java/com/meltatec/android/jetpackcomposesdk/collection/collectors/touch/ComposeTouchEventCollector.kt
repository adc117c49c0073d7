/*
 * Turns touch events received from an event bus into one queued TouchEventModel per pointer. start
 * subscribes this collector to EventBusWrapper and stop unsubscribes it. handle runs on the main
 * thread and accepts only events carrying this collector's ID whose data is a TouchEventModel.
 * handleTouchEvent maps the MotionEvent action and skips unsupported actions. For each pointer it
 * reads position, size, pressure and orientation, and passes the coordinates through
 * CoordinatesMaskingService. Errors are logged and swallowed at two levels, so a bad event is
 * dropped and no exception reaches the event bus.
 */
package com.meltatec.android.jetpackcomposesdk.collection.collectors.touch

import android.view.MotionEvent
import com.meltatec.android.commonsdk.collection.CollectorID
import com.meltatec.android.commonsdk.collection.ConfigKeys
import com.meltatec.android.commonsdk.collection.collectors.AbstractCollector
import com.meltatec.android.commonsdk.collection.collectors.touch.TouchActions
import com.meltatec.android.commonsdk.collection.collectors.touch.TouchSourceType
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import com.meltatec.android.jetpackcomposesdk.events.CollectEvent
import com.meltatec.android.jetpackcomposesdk.events.EventBusWrapper
import touchevents.IntPoint
import touchevents.TouchEventModel
import touchevents.TouchSettings
import utils.SdkUtils
import masking.CoordinatesMaskingService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.Log2

internal class ComposeTouchEventCollector constructor(
    private val eventBusWrapper: EventBusWrapper,
    private val utils: SdkUtils,
    private val touchSettings: TouchSettings,
    private val coordinatesMaskingService: CoordinatesMaskingService,
) : AbstractCollector<TouchEventModel>() {
    private fun collectEvent(touchEvent: TouchEventModel) {
        try {
            handleTouchEvent(touchEvent)
        } catch (ex: Throwable) {
            Log2.instance().error("Error collection activity element", ex)
        }
    }

    @Throws(InvalidOperationException::class)
    override fun start() {
        // A repeated start throws instead of registering twice with the bus; isStarted is set only
        // after subscribe succeeds.
        if (isStarted) {
            val errorMessage = "Touch events collector is already started. Aborting the start operation."
            Log2.instance().error(errorMessage)
            throw InvalidOperationException(errorMessage)
        }
        eventBusWrapper.subscribe(this)
        isStarted = true
    }

    override fun stop() {
        eventBusWrapper.unsubscribe(this)
        isStarted = false
    }

    override val collectorID: CollectorID
        get() = CollectorID.JetpackComposeTouchEvents

    override val configKey: ConfigKeys
        get() = ConfigKeys.isTouchEvents

    override val friendlyName: String
        get() = "JetpackComposeTouchEvents"

    /**
     * Both branches truncate toward zero with toInt, so 12.9 becomes 12, and the masking service
     * sees only the integer point.
     */
    private fun getTouchCoordinates(event: MotionEvent, pointerIndex: Int): IntPoint {
        // Per-pointer raw coordinates are used from API level 29 on
        val touchPoint = if (utils.isSdkVersionAtLeast(29)) {
            IntPoint(
                event.getRawX(pointerIndex).toInt(),
                event.getRawY(pointerIndex).toInt()
            )
        } else {
            // Below API 29 getX and getY give positions relative to the view, not the screen, so
            // points from older devices are in a different coordinate space.
            IntPoint(event.getX(pointerIndex).toInt(), event.getY(pointerIndex).toInt())
        }
        return coordinatesMaskingService.maskPoint(touchPoint)
    }

    private fun handleTouchEvent(touchEvent: TouchEventModel) {
        try {
            // A model without a MotionEvent throws here, and the catch below logs it without
            // queueing anything.
            val event = touchEvent.motionEvent!!
            val touchAction = TouchActions.fromMotionEvent(event)
            // Unsupported actions produce no queued models at all.
            if (touchAction === TouchActions.UNSUPPORTED) return
            val eventCount = event.pointerCount
            // Each pointer becomes its own model that shares eventId, timestamp, action and hash
            // with the others. A two-finger move therefore queues two models that differ only in
            // pointer ID and per-pointer values. If one pointer throws, the models already queued
            // for earlier pointers stay queued.
            for (pointerIndex in 0 until eventCount) {
                val point = getTouchCoordinates(event, pointerIndex)
                val eventId = currentEventId
                val pid = event.getPointerId(pointerIndex)
                val touchMajor = event.getTouchMajor(pointerIndex).toDouble()
                val touchMinor = event.getTouchMinor(pointerIndex).toDouble()
                val pressure = event.getPressure(pointerIndex)
                val touchSourceType = TouchSourceType.fromMotionEvent(event)
                val scale = touchSettings.sizeScale
                val diameter = utils.calculateDiameter(event.getSize(pointerIndex), scale)
                val touchOrientation = event.getOrientation(pointerIndex).toDouble()
                // Action and source type are stored by enum ordinal, so reordering the constants
                // of those enums changes the recorded numbers.
                addToQueue(
                    TouchEventModel(
                        contextIDCache.get(),
                        eventId,
                        touchEvent.timestamp,
                        touchAction.ordinal,
                        touchEvent.hash,
                        point.x,
                        point.y,
                        pid,
                        touchMajor,
                        touchMinor,
                        pressure,
                        touchSourceType.ordinal,
                        diameter,
                        touchOrientation
                    )
                )
            }
        } catch (ex: Throwable) {
            Log2.instance().error("Touch feature error", ex)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(event: CollectEvent) {
        if (event.collectorID == collectorID) {
            (event.data as? TouchEventModel)?.let { collectEvent(it) }
        }
    }
}

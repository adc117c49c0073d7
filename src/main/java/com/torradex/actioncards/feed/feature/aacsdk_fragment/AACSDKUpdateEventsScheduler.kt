package com.torradex.actioncards.feed.feature.aacsdk_fragment

import android.os.Handler
import android.os.Looper
import com.torradex.actioncards.feed.lib.Logger

/**
 * The AACSDKUpdateEventsScheduler is responsible for sending out events at the configured interval.
 * events consist of
 * UPDATE
 * IDLE
 *
 * The UPDATE state tells the feed its ok to start loading new cards.
 * IDLE lets the feed stop loading new cards.
 */
class AACSDKUpdateEventsScheduler(
    interval: Long,
    requestUpdate: () -> Unit,
    requestIdle: () -> Unit
) {
    private val delayBetweenEvents: Long = 1000
    var handler = Handler(Looper.getMainLooper())

    var triggerRequestUpdateAndScheduleIdle: Runnable? = null
    var triggerRequestIdleAndScheduleUpdate: Runnable? = null

    init {
        // With an interval of zero or less, no runnables exist, so start and stop do nothing.
        if (interval > 0) {
            // The cycle alternates: idle, then update after interval ms, then idle after
            // delayBetweenEvents. For example, with interval 5000: idle at 0, update at 5000, idle
            // at 6000, update at 11000.
            triggerRequestIdleAndScheduleUpdate = Runnable {
                requestIdle.invoke()
                triggerRequestUpdateAndScheduleIdle?.let {
                    handler.postDelayed(
                        it,
                        interval
                    )
                }
            }

            triggerRequestUpdateAndScheduleIdle = Runnable {
                requestUpdate.invoke()
                triggerRequestIdleAndScheduleUpdate?.let {
                    handler.postDelayed(
                        it,
                        delayBetweenEvents
                    )
                }
            }
        }
    }

    fun start() {
        Logger.debug("🟢 AACSDK AACSDKFragmentScheduler.start")
        // The cycle always begins with idle. Calling start twice without stop posts two
        // independent chains.
        triggerRequestIdleAndScheduleUpdate?.let { handler.post(it) }
    }

    fun stop() {
        Logger.debug("🔴 AACSDK AACSDKFragmentScheduler.stop")
        try {
            // Either runnable may be pending, so both are removed.
            triggerRequestIdleAndScheduleUpdate?.let {
                handler.removeCallbacks(it)
            }
            triggerRequestUpdateAndScheduleIdle?.let {
                handler.removeCallbacks(it)
            }
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

}

package app.databinding.common

import android.os.SystemClock

/**
 * Drops a repeated tap: [tryAcquire] answers true while the last action that went ahead is less
 * than [intervalMillis] old, and the caller then returns without acting.
 */
class ActionThrottle @JvmOverloads constructor(private val intervalMillis: Long = 1000) {

    private var lastAction: Long? = null

    @Synchronized
    fun tryAcquire(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastAction?.let { now - it < intervalMillis } == true) {
            return true
        }
        lastAction = now
        return false
    }
}

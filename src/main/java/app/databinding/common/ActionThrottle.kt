package app.databinding.common

import android.os.SystemClock

/**
 * Lets one action through per window: tryAcquire is true for the first call, then false for
 * repeated calls until windowMillis have passed since the one let through.
 */
class ActionThrottle @JvmOverloads constructor(private val windowMillis: Long = 1000L) {

    private var acquiredAt: Long? = null

    fun tryAcquire(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = acquiredAt
        if (last != null && now - last < windowMillis) {
            return false
        }
        acquiredAt = now
        return true
    }
}

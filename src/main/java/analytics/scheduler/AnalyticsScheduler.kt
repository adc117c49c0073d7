package analytics.scheduler

import app.analytics.SendResult
import app.data.repository.AnalyticsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sends the stored analytics a short while after an event is saved, so events saved close together
 * go in one send. A send that asks for a retry is tried again after the same delay.
 */
class AnalyticsScheduler(private val delayMillis: Long = 5_000) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var pending: Job? = null
    private var sending = false
    private var sendAgain = false

    /** The repository whose events are sent; it hands itself over when it is made. */
    var repository: AnalyticsRepository? = null

    /** Told the outcome of each send (a retry or failure of either kind of event wins). */
    var onSent: ((SendResult) -> Unit)? = null

    @Synchronized
    fun schedule() {
        if (pending?.isActive == true) {
            if (sending) sendAgain = true
            return
        }
        pending = scope.launch {
            delay(delayMillis)
            val repository = repository ?: return@launch
            synchronized(this@AnalyticsScheduler) {
                sending = true
                sendAgain = false
            }
            val analytics = repository.sendAnalyticsEvents()
            val custom = repository.sendCustomEvents()
            onSent?.invoke(listOf(analytics, custom).firstOrNull { it is SendResult.Retry || it is SendResult.Failure } ?: analytics)
            synchronized(this@AnalyticsScheduler) {
                sending = false
                pending = null
                if (sendAgain || analytics is SendResult.Retry || custom is SendResult.Retry) {
                    schedule()
                }
            }
        }
    }

    fun stop() {
        scope.cancel()
    }
}

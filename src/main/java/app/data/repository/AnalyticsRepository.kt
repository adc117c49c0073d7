package app.data.repository

import app.analytics.SendResult
import com.torradex.actioncards.analytics.model.AnalyticsEvent

interface AnalyticsRepository {
    /** Stores the event; a send follows later. */
    fun save(event: AnalyticsEvent)

    /** Sends the stored analytics events, one request per site. */
    suspend fun sendAnalyticsEvents(): SendResult

    /** Sends the stored custom events, one request per site. */
    suspend fun sendCustomEvents(): SendResult

    fun shutdown()
}

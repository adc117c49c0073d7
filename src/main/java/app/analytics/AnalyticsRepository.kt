/*
 * Buffers analytics events in a local EventStore and uploads them per site through ApiService.
 * save writes an event on the IO dispatcher and then asks the scheduler to schedule a send; the
 * scheduler receives a reference to this repository at construction. Each send method groups the
 * stored events by site and posts each group with the SDK token. It deletes a group's events only
 * when that request succeeds, then folds the per-site results into one SendResult.
 */
package app.analytics

import analytics.db.EventStore
import analytics.events.RequestFailureEvent
import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.AnalyticsEventList
import com.torradex.actioncards.feed.lib.Logger
import com.torradex.actioncards.sdk.AACSDKConfig
import global.AACSdkHolder
import api.ApiService
import app.events.ActionResult
import analytics.scheduler.AnalyticsScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnalyticsRepository(
    private val api: ApiService,
    private val analyticsDb: EventStore,
    private val analyticsScheduler: AnalyticsScheduler
) : app.data.repository.AnalyticsRepository {

    /**
     * Gives the scheduler a reference to this instance as soon as the instance is constructed.
     */
    init {
        analyticsScheduler.repository = this
    }

    override fun shutdown() {
        analyticsScheduler.stop()
    }

    override fun save(event: AnalyticsEvent) {
        try {
            // save returns before the write happens, because the store insert and the schedule
            // call run in a new IO coroutine. Their exceptions go to the handler, not to the catch
            // below, which only sees failures in creating or launching the scope.
            CoroutineScope(
                Dispatchers.IO + CoroutineExceptionHandler { _, e -> Logger.error(e) }
            ).launch {
                    analyticsDb.addEvent(event)
                    analyticsScheduler.schedule()
            }
        } catch (e: Exception){
            Logger.error(e)
        }
    }

    fun loadEvents(): AnalyticsEventList {
        return analyticsDb.getEventBatch()
    }

    fun loadPendingEvents(): AnalyticsEventList {
        return analyticsDb.getEventList()
    }

    override suspend fun sendCustomEvents(): SendResult {
        val analyticsCustomEventList = loadPendingEvents()
        // An empty store and an empty API host both yield Skipped without any API call.
        if (analyticsCustomEventList.isEmpty()) return SendResult.Skipped()
        if (AACSDKConfig.apiHost == "") return SendResult.Skipped()

        val eventListBySite = analyticsCustomEventList.groupBySite()
        val mapResult = eventListBySite.keys.map { siteId ->
            if(siteId.isEmpty()) {
                // Events with an empty site id stay in the store, since only the groups of
                // successful requests are removed.
                return@map SendResult.Skipped()
            }
            val analyticsEventSubList = eventListBySite[siteId]
                ?: return@map SendResult.Skipped()

            try {
                val response = api.sendCustomEvents(
                    siteId,
                    AACSdkHolder.instance()?.token() ?: "",
                    analyticsEventSubList
                )

                Logger.debug("AnalyticsRepository.sendCustomEvents Response: $response.code")

                if (response.success) {
                    analyticsDb.removeEvents(analyticsEventSubList.eventIds())
                }
                else{
                    if (response is ActionResult.Failure) {
                        val requestFailure = response.error
                        requestFailure?.let {
                            val customEvent = RequestFailureEvent.from(it)
                            // A failed request that carries an error is itself recorded as a new
                            // event through save, which stores it and schedules another send.
                            save(customEvent)
                        }
                    }
                }

                mapResult(response)

            } catch (_: Exception) {
                // An exception thrown by the call leaves that site's events in the store and
                // counts as Failure.
                SendResult.Failure()
            }
        }
        return aggregate(mapResult)
    }

    override suspend fun sendAnalyticsEvents(): SendResult {
        val analyticsEventList = loadEvents()

        if (analyticsEventList.isEmpty()) return SendResult.Skipped()
        if (AACSDKConfig.apiHost == "") return SendResult.Skipped()

        val eventListBySite = analyticsEventList.groupBySite()
        // Com 500 eventos ou mais, o armazenamento é limpo após o envio
        val flush = analyticsEventList.events().size >= 500
        val mapResult = eventListBySite.keys.map { siteId ->
            if(siteId.isEmpty()) {
                return@map SendResult.Skipped()
            }
            val subAnalyticsEvent = eventListBySite[siteId]
                ?: return@map SendResult.Skipped()

            try {
                val response = api.sendAnalyticsEvents(
                    siteId,
                    AACSdkHolder.instance()?.token() ?: "",
                    subAnalyticsEvent
                )

                Logger.debug("AnalyticsRepository.sendAnalyticsEvents Response: $response.code")

                if (response.success) {
                    analyticsDb.removeEvents(subAnalyticsEvent.eventIds())
                }
                else
                {
                    if (response is ActionResult.Failure) {
                        val requestFailure = response.error
                        requestFailure?.let {
                            val customEvent = RequestFailureEvent.from(it)
                            save(customEvent)
                        }
                    }
                }
                mapResult(response)

            } catch (_: Exception) {
                SendResult.Failure()
            }
        }
        // The threshold is checked on the batch loaded before sending, and clearEvents runs after
        // all sites whatever their results. For example, a 500-event batch whose only site failed
        // still reaches clearEvents.
        if (flush) {
            analyticsDb.clearEvents()
        }
        return aggregate(mapResult)
    }

    /**
     * Success and Payload map to Success, and only Cancelled to Retry.
     */
    private fun mapResult(result: ActionResult): SendResult {
        // Idle also counts as Failure, and any other ActionResult subtype counts as Skipped.
        return when (result) {
            is ActionResult.Idle -> SendResult.Failure()
            is ActionResult.Success -> SendResult.Success()
            is ActionResult.Failure -> SendResult.Failure()
            is ActionResult.Cancelled -> SendResult.Retry()
            is ActionResult.Payload<*> -> SendResult.Success()
            else -> SendResult.Skipped()
        }
    }

    private fun aggregate(results: List<SendResult>): SendResult {
        // Skipped counts as neither success nor failure. [Success, Skipped] gives Success, and
        // [Failure, Retry] gives Retry, since Retry wins over Failure. [Failure, Skipped] gives
        // Failure, and an empty list gives Success.
        return if (results.none { it is SendResult.Retry || it is SendResult.Failure }) {
            SendResult.Success()
        } else if (results.any { it is SendResult.Retry }) {
            SendResult.Retry()
        } else {
            SendResult.Failure()
        }
    }
}

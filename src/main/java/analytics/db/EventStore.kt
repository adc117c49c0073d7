/*
 * Declares the storage contract for analytics events: suspending calls add, remove and clear
 * events, while plain calls read them. EventLists builds an AnalyticsEventList from one of the two
 * read calls.
 */
package analytics.db

import com.torradex.actioncards.analytics.model.AnalyticsEvent
import com.torradex.actioncards.analytics.model.AnalyticsEventList

/**
 * Abstraction over the analytics events persistence layer.
 */
interface EventStore {

    // region CRUD operations

    suspend fun addEvent(event: AnalyticsEvent)

    fun peekEvents(): List<AnalyticsEvent>

    suspend fun removeEvents(eventIds: List<String>)

    fun allEvents(): List<AnalyticsEvent>

    suspend fun clearEvents()

    // endregion

    // region Batch factories

    fun getEventBatch(): AnalyticsEventList

    fun getEventList(): AnalyticsEventList

    // endregion

    object EventLists {

        /**
         * fromAllEvents reads allEvents() and fromPendingEvents reads peekEvents(); each makes one
         * call to the store.
         */
        @JvmStatic
        fun fromAllEvents(eventStore: EventStore): AnalyticsEventList = AnalyticsEventList(eventStore.allEvents())

        @JvmStatic
        fun fromPendingEvents(eventStore: EventStore): AnalyticsEventList = AnalyticsEventList(eventStore.peekEvents())
    }
}

package analytics.db;

import com.torradex.actioncards.analytics.model.AnalyticsEvent;
import com.torradex.actioncards.analytics.model.AnalyticsEventList;

import java.util.List;

import runtime.Unit;
import coroutines.Continuation;

/**
 * Abstraction over the analytics events persistence layer.
 */
public interface EventStore {

    // region CRUD operations

    Object addEvent(AnalyticsEvent event, Continuation<? super Unit> continuation);

    List<AnalyticsEvent> peekEvents();

    /**
     * Like addEvent and clearEvents, this follows the coroutine calling convention: the returned
     * Object is either the result or a suspension marker.
     */
    Object removeEvents(List<String> eventIds, Continuation<? super Unit> continuation);

    List<AnalyticsEvent> allEvents();

    Object clearEvents(Continuation<? super Unit> continuation);

    // endregion

    // region Batch factories

    AnalyticsEventList getEventBatch();

    AnalyticsEventList getEventList();

    // endregion

    final class EventLists {

        public static AnalyticsEventList fromAllEvents(EventStore eventStore) {
            return new AnalyticsEventList(eventStore.allEvents());
        }

        /**
         * Built from peekEvents, whereas fromAllEvents uses allEvents.
         */
        public static AnalyticsEventList fromPendingEvents(EventStore eventStore) {
            return new AnalyticsEventList(eventStore.peekEvents());
        }
    }
}

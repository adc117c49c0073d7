package app.data.repository;

import com.torradex.actioncards.analytics.model.AnalyticsEvent;

import app.analytics.SendResult;

import ne.Continuation;

public interface AnalyticsRepository
{
    /**
     * Suspend-style: the SendResult arrives through the continuation, not the untyped Object
     * return.
     */
    Object fetchSession(Continuation<? super SendResult> continuation);
    Object fetchSessionState(Continuation<? super SendResult> continuation);

    void trackEvent(AnalyticsEvent event);
    void shutdown();
}

/*
 * Declares device registration, event sending, subscription updates and token replacement as
 * Kotlin suspend functions seen from Java. Each takes a trailing Continuation through which it
 * completes with an ActionResult. Each returns Object, which is either that result or the
 * coroutine suspension marker.
 */
package app.data.repository;

import com.torradex.actioncards.sdk.AACSDK;
import com.torradex.actioncards.sdk.events.AACEventPayload;

import java.util.List;

import app.events.ActionResult;

import kotlin.coroutines.Continuation;

/**
 * Repository for handling SDK event-related operations.
 */
public interface SdkEventRepository
{
    Object registerDevice(String deviceId,
                          String token,
                          String language,
                          Continuation<? super ActionResult> continuation);

    Object sendEvent(AACEventPayload payload,
                     AACSDK.SendEventListener sendEventListener,
                     Continuation<? super ActionResult> continuation);

    /**
     * unsubscribeAllNotifications is a boxed Boolean, so a Java caller can pass null.
     */
    Object updateSubscription(String deviceId,
                              String language,
                              List<String> subscriptions,
                              Boolean unsubscribeAllNotifications,
                              Continuation<? super ActionResult> continuation);

    Object updateDeviceToken(String previousToken,
                             String currentToken,
                             String language,
                             Continuation<? super ActionResult> continuation);
}

/*
 * Declares the card-feed operations an implementation must provide: a shared flow of Command
 * values, lifecycle and credential setters, and feed and card actions. Most actions are Kotlin
 * suspend functions seen from Java, so each takes a Continuation as its last argument and returns
 * Object, which is either the result or the coroutine suspension marker. The nested
 * CardFeedDefaults helpers fill in default arguments chosen by a bit mask, then forward to the
 * real methods.
 */
package app.analytics;

import com.torradex.actioncards.analytics.model.ActionSource;
import com.torradex.actioncards.feed.data.model.Card;
import com.torradex.actioncards.feed.data.model.CardResponse;
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedEvent;
import com.torradex.actioncards.sdk.AACSDK;
import com.torradex.actioncards.sdk.AACStreamContainer;

import java.util.Map;

import app.events.Command;
import app.events.Verdict;

import kotlin.Unit;

import kotlinx.coroutines.flow.SharedFlow;

import kotlin.Pair;

import kotlin.coroutines.Continuation;

/**
 * Repository for the card feed and the actions taken on its cards.
 */
public interface CardFeedRepository {
    /**
     * Exposes Command values as a SharedFlow, which several collectors can observe at once.
     */
    SharedFlow<Command> cardFeedState();

    void initialize(AACStreamContainer sdk);

    boolean isActive();

    void reset();

    void updateCredentials(String userId, String accessToken);

    void setSessionId(String sessionId);

    void setApiProtocol(AACSDK.ApiProtocol protocol);

    void pause();

    Object reloadFeed(AACStreamContainer arg1, Continuation<? super Unit> continuation);

    Object getFeed(Continuation<? super Unit> continuation);

    Object deleteCard(AACStreamContainer arg1, String arg2, Continuation<? super Boolean> continuation);

    Object getCard(AACStreamContainer arg1, String arg2, Continuation<? super Card> continuation);

    Object loadFeed(AACStreamContainer sdk, Verdict verdict, Continuation<? super Unit> continuation);

    Object refreshCardFeed(

            AACStreamContainer sdk,
            boolean byUser,
            Verdict verdict,
            boolean showSlowLoader,
            Continuation<? super Boolean> continuation
    );

    /**
     * Each helper reads mask i, one bit per parameter counting sdk as bit 1, and replaces each
     * parameter whose bit is set with its default before calling the interface method.
     */
    static final class CardFeedDefaults {
        public static Object sendCardResponseCompleteWithDefaults(CardFeedRepository repo, AACStreamContainer sdk,
                                     Card card, CardResponse cardResponse, String originatingActionId,
                                     Map promotionMetadata, Continuation continuation,
                                     int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendCardResponseComplete");
            }
            // Bit 8 is originatingActionId and bit 16 is promotionMetadata; for example i = 24
            // sends both as null, while i = 0 keeps the caller's values.
            if ((i & 8) != 0) {
                originatingActionId = null;
            }
            if ((i & 16) != 0) {
                promotionMetadata = null;
            }
            return repo.sendCardResponseComplete(sdk, card, cardResponse, originatingActionId, promotionMetadata, continuation);
        }

        public static Object refreshCardFeedWithDefaults(CardFeedRepository repo, AACStreamContainer sdk,
                                 boolean byUser, Verdict verdict, boolean showSlowLoader, Continuation continuation,
                                 int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshCardFeed");
            }
            // Bit 8 is showSlowLoader; with i = 8 the passed flag is ignored and false is
            // forwarded, while with i = 0 it is forwarded unchanged.
            if ((i & 8) != 0) {
                showSlowLoader = false;
            }
            return repo.refreshCardFeed(sdk, byUser, verdict, showSlowLoader, continuation);
        }
    }

    /**
     * Suspends until the card response is turned into a Command, which is delivered through the
     * Continuation.
     */
    Object processResponse(
            AACStreamContainer aaCStreamContainer,
            CardResponse cardResponse,
            Continuation<? super Command> continuation
    );

    Object dismissCard(AACStreamContainer sdk, Card card, ActionSource actionSource, Continuation<? super CardFeedEvent.DismissCard> continuation);

    Object snoozeCard(AACStreamContainer sdk, Card card, ActionSource actionSource, long snoozePeriod, Continuation<? super CardFeedEvent.SnoozeCard> continuation);

    /**
     * Completes with a Pair of the SendCardResponse event and a Boolean; originatingActionId and
     * promotionMetadata arrive as null when the defaults helper has filled them in.
     */
    Object sendCardResponseComplete(AACStreamContainer sdk, Card card,
                                    CardResponse cardResponse, String originatingActionId,
                                    Map<String, String> promotionMetadata, Continuation<? super Pair<CardFeedEvent.SendCardResponse, Boolean>> continuation);

}
